/*
 * Dialog option whose kind picks the button label and whose selection dismisses the dialog. Kind 0
 * is a cancel button labelled through any BaseToolActivity. Kind 1 and every other kind are OK
 * buttons that read their label through an AnimeResultActivity or an EnhanceImageActivity cast.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;

import app.dialogs.DialogOptionCallback;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButton implements DialogOptionCallback {
    public final int kind;
    public final BaseToolActivity activity;

    public DialogButton(BaseToolActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSelected(Dialog dialog) {
        // Every kind does the same thing: dismiss the dialog if one was passed, and ignore a null.
        switch (this.kind) {
            case 0:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case 1:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            default:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }

    @Override
    public final String getLabel() {
        Context context = this.activity;
        switch (this.kind) {
            case 0: {
                String string = context.getString(R.string.common_cancel);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            }
            case 1: {
                // Kind 1 requires the activity to be an AnimeResultActivity; any other activity
                // makes this cast throw ClassCastException.
                String string2 = ((AnimeResultActivity) context).getString(R.string.common_ok);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                return string2;
            }
            default: {
                // Any kind other than 0 and 1 requires an EnhanceImageActivity, e.g. kind 2 built
                // from a different tool screen fails this cast.
                String string3 = ((EnhanceImageActivity) context).getString(R.string.common_ok);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                return string3;
            }
        }
    }
}
