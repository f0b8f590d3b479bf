/*
 * Handles a tap on one enhance model button: if faces exist and nothing is loading, it leaves the
 * tapped button as the only disabled result view, logs the choice, and passes index to the view
 * model and the faces controller. The switch has only a default branch, so every type runs this
 * path.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import app.enhance.AdditionalFaceState;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.enhance.FacesController;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import androidx.core.os.BundleKt;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

/**
 * Type 0 was the playback-speed list of a copy of media3's PlayerControlView, which the real library
 * now runs. Any other type expects an EnhanceImageActivity, where index is the model to select.
 */
public final class OptionClickListener implements android.view.View.OnClickListener {
    public final Object target;
    public final int index;
    public final int type;

    public OptionClickListener(Object target, int index, int type) {
        this.type = type;
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View v) {

        switch (type) {
            default:
                EnhanceImageActivity activity = (EnhanceImageActivity) target;
                AdditionalFaceState state = (AdditionalFaceState) activity.getViewModel().getFaceStateFlow().getValue();
                // Clicks are ignored while the face list is empty or the loading flow holds true,
                // and every button keeps its enabled state.
                if (state.faces.isEmpty()
                        || (Boolean) activity.getViewModel().getLoadingFlow().getValue()
                                == true) {
                    return;
                }
                for (TextView x : (List<TextView>) activity.getResultViews()) {
                    x.setEnabled(true);
                }

                // Enabling all first and then disabling only the clicked view leaves that view as
                // the only disabled one.
                v.setEnabled(false);

                Bundle bundle = new Bundle();
                bundle.putAll(BundleKt.bundleOf(new Pair[] {new Pair("model", index)}));
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("EDITOR_ENHANCE_CLICK_MODEL", bundle);

                // The event is logged and the view model updated before faceController is checked,
                // so a missing controller fails only after the selection is made.
                activity.getViewModel().selectModel(index);

                FacesController facesController = activity.faceController;
                if (facesController == null) {
                    // This Kotlin helper always throws UninitializedPropertyAccessException, so
                    // the throw after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("faceController");
                    throw null;
                }
                facesController.setSelectedModel(index);
                break;
        }
    }
}
