/*
 * Inflates a bottom sheet from its public fields, hides each button whose callback or label is
 * missing, and runs dismissAction after every dismissal. The fields are plain members, not
 * arguments, so they must be set before the view is created, and a recreated sheet starts from
 * these defaults.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ixvelio.app.remove.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A bottom sheet with an optional icon, a title, a message and up to two buttons, set as plain
 * fields before show(). A null callback or an empty label hides that button.
 */
public class ActionSheetDialog extends BottomSheetDialogFragment {
    public static int DEFAULT_VALUE;

    public String title = "";
    public CharSequence message = "";
    public DialogOptionCallback positiveAction;
    public DialogOptionCallback negativeAction;
    public Integer icon;
    /**
     * 17 is Gravity.CENTER, applied to the message text only.
     */
    public int gravity = 17;
    public Function0<Unit> dismissAction;

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.action_sheet_dialog, container, false);
        ImageView iconView = view.findViewById(R.id.icon);
        // Without an icon, the image view keeps the visibility its layout gives it.
        if (icon != null) {
            iconView.setImageResource(icon);
            iconView.setVisibility(View.VISIBLE);
        }
        ((TextView) view.findViewById(R.id.title)).setText(title);
        TextView messageView = view.findViewById(R.id.message);
        messageView.setText(message);
        messageView.setGravity(gravity);
        // Both buttons get the same listener type, told apart only by the index 0 or 1.
        bindButton(view.findViewById(R.id.positive_button), positiveAction, 0);
        bindButton(view.findViewById(R.id.negative_button), negativeAction, 1);
        return view;
    }

    private void bindButton(TextView button, DialogOptionCallback callback, int action) {
        // An empty label is the string resource "empty".
        String label = callback != null ? callback.getLabel() : null;
        // A null callback yields a null label, so both cases hide the button with GONE, which also
        // frees its space.
        if (label == null || label.isEmpty()) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(label);
        button.setOnClickListener(new DialogButtonListener2(this, action));
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the base dismissal, once for each dismissal, whatever closed the sheet.
        if (dismissAction != null) {
            dismissAction.invoke();
        }
    }
}
