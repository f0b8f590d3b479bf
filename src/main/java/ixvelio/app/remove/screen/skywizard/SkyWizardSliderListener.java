/*
 * Slider change listener that writes a slider's value into the sky wizard UI state, choosing the
 * field by the type given at construction. Each write first compares the value against the current
 * state and skips the update when they are equal. It then uses a compare-and-set loop on the view
 * model's state flow, so a concurrent update is retried rather than overwritten.
 */
package ixvelio.app.remove.screen.skywizard;

import com.google.android.material.slider.Slider;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;

public final class SkyWizardSliderListener implements Slider.OnChangeListener {
    /**
     * 0 selects the sky alpha field; every other value selects the average colour alpha.
     */
    public final int type;
    public final SkyWizardActivity activity;

    public SkyWizardSliderListener(SkyWizardActivity skyWizardActivity, int i) {
        this.type = i;
        this.activity = skyWizardActivity;
    }

    @Override
    public final void onValueChange(Slider slider, float f, boolean z) {
        // The fromUser flag is passed on but no branch reads it, so user drags and programmatic
        // changes update the state alike.
        onSliderChanged((Slider) slider, f, z);
    }

    // Type 0 updates the sky alpha, any other type the average colour alpha.
    public final void onSliderChanged(Slider slider, float f, boolean z) {
        int i = this.type;
        SkyWizardActivity skyWizardActivity = this.activity;
        switch (i) {
            case 0:
                int defaultFlags = SkyWizardActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(skyWizardActivity, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                MutableStateFlow stateFlow = skyWizardActivity.getViewModel().uiState13;
                // Setting the slider from the state with the same value writes nothing. For
                // example, a state of 100 and a slider at 100 leave the flow untouched.
                if (f != ((SkyWizardUiModel) stateFlow.getValue()).skyAlpha) {
                    MutableStateFlow stateFlow2;
                    Object value;
                    // Each retry rereads the current value and builds a copy that carries f as the
                    // sky alpha.
                    do {
                        stateFlow2 = stateFlow;
                        value = stateFlow2.getValue();
                    } while (!stateFlow2.compareAndSet(value, SkyWizardUiModel.copy((SkyWizardUiModel) value, null, null, null, 0, null, f, 0.0f, null, null, null, false, false, null, null, 16351)));
                    return;
                }
                return;
            default:
                int defaultFlags2 = SkyWizardActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(skyWizardActivity, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                MutableStateFlow stateFlow3 = skyWizardActivity.getViewModel().uiState13;
                // The same equality guard and retry loop as above, applied to the average colour
                // alpha.
                if (f != ((SkyWizardUiModel) stateFlow3.getValue()).averageColorAlpha) {
                    MutableStateFlow stateFlow4;
                    Object value2;
                    do {
                        stateFlow4 = stateFlow3;
                        value2 = stateFlow4.getValue();
                    } while (!stateFlow4.compareAndSet(value2, SkyWizardUiModel.copy((SkyWizardUiModel) value2, null, null, null, 0, null, 0.0f, f, null, null, null, false, false, null, null, 16319)));
                    return;
                }
                return;
        }
    }
}
