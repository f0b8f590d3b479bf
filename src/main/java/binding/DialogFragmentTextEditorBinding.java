/*
 * Holds the text input dialog's views: its root, the done button, the text field, the colour list
 * and the text-size slider. Each view is passed in already found, so this class does no lookups or
 * inflation of its own.
 */
package binding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;

/** The text input dialog's binding, built by TextInputDialogFragment after its own lookups. */
public final class DialogFragmentTextEditorBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView btnDone;
    public final EditText edtText;
    public final EpoxyRecyclerView rvColor;
    public final Slider sliderTextSize;

    public DialogFragmentTextEditorBinding(ConstraintLayout rootView, TextView btnDone, EditText edtText, EpoxyRecyclerView rvColor, Slider sliderTextSize) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.edtText = edtText;
        this.rvColor = rvColor;
        this.sliderTextSize = sliderTextSize;
    }

    /**
     * Returns ConstraintLayout rather than ViewBinding's View, which Java allows in an override,
     * so callers get the root's real type without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
