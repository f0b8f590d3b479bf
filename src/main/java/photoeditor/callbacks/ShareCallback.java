package photoeditor.callbacks;

import app.restoration.RestorationUiModel;
import app.restoration.RestorationViewModel;

import core.AppContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import result.SocialPlatform;
import result.SocialShare;

/** Shares a saved result (kind 4: the restoration's video). */
public final class ShareCallback implements Function0<Unit> {
    public final int kind;
    public final Object owner;
    public final SocialPlatform platform;

    public ShareCallback(int kind, Object owner, SocialPlatform platform) {
        this.kind = kind;
        this.owner = owner;
        this.platform = platform;
    }

    @Override
    public Unit invoke() {
        RestorationViewModel viewModel = (RestorationViewModel) this.owner;
        String path = ((RestorationUiModel) viewModel.state.getValue()).getVideoSource();
        // An empty video source skips the share, and the callback still returns Unit.
        if (path.length() > 0) {
            SocialShare.shareMedia(AppContext.get(), path, "video/*", this.platform);
        }
        return Unit.INSTANCE;
    }
}
