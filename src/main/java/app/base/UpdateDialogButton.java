/*
 * Button callback for the update dialogs: selecting it opens the stored URL with a VIEW intent,
 * and its label is taken from one of two string resources chosen by type.
 */
package app.base;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import app.dialogs.DialogOptionCallback;
import ixvelio.app.remove.R;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateDialogButton implements DialogOptionCallback {
    public final BaseToolActivity context;
    public final String url;
    // 0 for the forced update dialog, any other value for the optional one
    public final int type;

    public UpdateDialogButton(BaseToolActivity context, String url, int type) {
        this.type = type;
        this.context = context;
        this.url = url;
    }

    @Override
    public final void onSelected(Dialog dialog) {
        switch (this.type) {
            case 0:
                // The intent goes to whatever app handles VIEW for this URI; if none does,
                // startActivity throws.
                this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
                return;
            default:
                this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
                return;
        }
    }

    @Override
    public final String getLabel() {
        // Type 0 gets the forced-update label and any other value gets the update-available label,
        // so a new type value falls into the default branch.
        switch (this.type) {
            case 0: {
                String string = this.context.getString(R.string.popup_force_update_btn_update);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            }
            default: {
                String string2 = this.context.getString(R.string.popup_update_available_btn_update);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                return string2;
            }
        }
    }
}
