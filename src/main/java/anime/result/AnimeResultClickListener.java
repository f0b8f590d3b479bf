/*
 * One click handler class serves all the anime result screen's buttons, and the action number
 * given to the constructor chooses the button. Each branch forwards to the activity or its view
 * model: refresh the results, save, share to a chosen platform, go back, launch a coroutine on the
 * activity's lifecycle scope, or switch between the image and video tabs. Saving is gated.
 * Subscribers save directly, non-subscribers who have hit the daily limit see the limit sheet, and
 * everyone else sees a service dialog.
 */
package anime.result;

import android.view.View;
import result.SocialPlatform;

import androidx.fragment.app.FragmentManager;

import app.dialogs.DailyLimitSheet;

import app.dialogs.ServiceDialogFragment;

import util.SnapEditPrefs;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Intrinsics;

import core.AppContext;

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

import app.base.SubscriptionViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;

public final class AnimeResultClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 to 8 each have their own case, and any other value
     * switches to the video tab.
     */
    public final int action;
    public final AnimeResultActivity activity;

    public AnimeResultClickListener(AnimeResultActivity animeResultActivity, int i) {
        this.action = i;
        this.activity = animeResultActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        AnimeResultActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = AnimeResultActivity.defaultMode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getViewModel().refreshResults();
                return;
            case 1:
                int i3 = AnimeResultActivity.defaultMode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A valid subscription skips both the limit check and the dialog.
                if (SnapEditPrefs.isSubscriptionValid()) {
                    activity.getViewModel().saveCurrentResult();
                    return;
                } else if (activity.getViewModel().isDailyLimitReached("anime")) {
                    int i12 = DailyLimitSheet.DEFAULT;
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                    DailyLimitSheet.Companion.show(supportFragmentManager, "anime", null);
                    return;
                } else {
                    int i13 = ServiceDialogFragment.DEFAULT_FLAG;
                    // Non-subscribers under the limit get a dialog keyed "enhance_image" instead
                    // of a save. The tag "DownloadEnhanceImageFragment" identifies it in the
                    // fragment manager.
                    ServiceDialogFragment.Companion.newInstance("enhance_image").show(activity.getSupportFragmentManager(), "DownloadEnhanceImageFragment");
                    return;
                }
            case 2:
                int i4 = AnimeResultActivity.defaultMode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Cases 2 to 5 differ only in the SocialPlatform passed to share.
                activity.getViewModel().share(SocialPlatform.ALL);
                return;
            case 3:
                int i5 = AnimeResultActivity.defaultMode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getViewModel().share(SocialPlatform.FB);
                return;
            case 4:
                int i6 = AnimeResultActivity.defaultMode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getViewModel().share(SocialPlatform.INSTA);
                return;
            case 5:
                int i7 = AnimeResultActivity.defaultMode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getViewModel().share(SocialPlatform.TIKTOK);
                return;
            case 6:
                int i8 = AnimeResultActivity.defaultMode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            case 7:
                int i9 = AnimeResultActivity.defaultMode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The coroutine runs in the activity's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimeResultClickAction(activity, null));
                return;
            case 8:
                int i10 = AnimeResultActivity.defaultMode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Cases 8 and default differ only in the tab handed to selectTab.
                activity.getViewModel().selectTab(AnimeResultTab.IMAGE);
                return;
            // Any action outside 0 to 8 ends up here.
            default:
                int i11 = AnimeResultActivity.defaultMode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getViewModel().selectTab(AnimeResultTab.VIDEO);
                return;
        }
    }
}
