/*
 * Handles clicks for both buttons of ColorPickerDialogFragment, with the action chosen by the
 * index given at construction. Index 0 reads the hex text the dialog currently shows and publishes
 * it as a fragment result under request key "color_picker". It then dismisses the dialog. Any
 * other index dismisses the dialog and logs a close event to Firebase Analytics. Both paths use
 * dismissAllowingStateLoss, so a click that arrives after the host has saved its state does not
 * throw.
 */
package colorpicker;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import app.ui.binding.ColorPickerBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import androidx.fragment.app.FragmentKt;
import androidx.core.os.BundleKt;
import com.google.firebase.ktx.Firebase;

public final class ColorPickerClickListener implements View.OnClickListener {
    /**
     * 0 selects the confirm action; every other value, negative ones included, falls to the close
     * action.
     */
    public final int index;
    public final ColorPickerDialogFragment dialog;

    public ColorPickerClickListener(ColorPickerDialogFragment dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        ColorPickerDialogFragment colorPickerDialogFragment = this.dialog;
        // 0: confirm the picked colour, otherwise: close the dialog
        switch (i) {
            case 0:
                ColorPickerDialogFragment.Companion colorPickerTag = ColorPickerDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(colorPickerDialogFragment, "this$0");
                Pair[] pairs = new Pair[1];
                ColorPickerBinding colorPickerBinding = colorPickerDialogFragment.binding;
                // The dialog's binding must still exist when the click arrives; if it is null,
                // checkNotNull throws instead of sending an empty result.
                Intrinsics.checkNotNull(colorPickerBinding);
                // The colour is passed on as the text shown in selectedColorHex, and result listeners
                // read it under "bundle_color".
                pairs[0] = new Pair("bundle_color", ((TextView) colorPickerBinding.selectedColorHex).getText().toString());
                // The result reaches whichever listener is registered for the "color_picker"
                // request key. It is set before the dismiss so the value is published while the
                // fragment is still attached.
                FragmentKt.setFragmentResult(colorPickerDialogFragment, "color_picker", BundleKt.bundleOf(pairs));
                colorPickerDialogFragment.dismissAllowingStateLoss();
                return;
            default:
                ColorPickerDialogFragment.Companion colorPickerTag2 = ColorPickerDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(colorPickerDialogFragment, "this$0");
                // Unlike the confirm path, no fragment result is set here, so result listeners get
                // nothing when the dialog is closed this way.
                colorPickerDialogFragment.dismissAllowingStateLoss();
                Bundle bundle = new Bundle();
                // The empty bundle means the close event is logged with no parameters.
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_COLOR_PICKER_CLOSE", bundle);
                return;
        }
    }
}
