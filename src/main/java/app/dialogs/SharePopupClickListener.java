package app.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

import core.AppContext;

import util.SnapEditPrefs;

import uj.r1_2;

public final class SharePopupClickListener implements View.OnClickListener {
    public final int action;
    public final ShareDialogFragment dialog;

    public SharePopupClickListener(ShareDialogFragment shareDialogFragment, int action) {
        this.action = action;
        this.dialog = shareDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ShareDialogFragment shareDialogFragment = this.dialog;
        switch (action) {
            case 0:
                int defaultFlag = ShareDialogFragment.DEFAULT_FLAG;
                r1_2.s(shareDialogFragment, "this$0");
                // Close and default both send the close event, but only action 0 dismisses.
                oe.a_2.a().a.zzy("POPUP_SHARE_APP_CLICK_CLOSE", new Bundle());
                shareDialogFragment.dismiss();
                break;
            case 1:
                int defaultFlag2 = ShareDialogFragment.DEFAULT_FLAG;
                r1_2.s(shareDialogFragment, "this$0");
                Intent intent = new Intent();
                // Plain-text send intent shown through the system chooser. A null chooser title
                // leaves the system default.
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", shareDialogFragment.getString(R.string.popup_sharing_message, "https://editor.example/link"));
                intent.setType("text/plain");
                shareDialogFragment.startActivity(Intent.createChooser(intent, null));
                oe.a_2.a().a.zzy("POPUP_SHARE_APP_CLICK_SHARE", new Bundle());
                // dismissAction runs before the preference is written and the dialog is dismissed.
                ql.a_2 function0 = shareDialogFragment.dismissAction;
                if (function0 != null) {
                    function0.invoke();
                }
                IxveLioApplication application = IxveLioApplication.instance;
                // Remember that the user has shared the app.
                SnapEditPrefs.putBooleanPref(AppContext.get(), "submitted_sharing", true);
                // State loss is allowed because the chooser has already been started and state may
                // be saved.
                shareDialogFragment.dismissAllowingStateLoss();
                break;
            default:
                int defaultFlag3 = ShareDialogFragment.DEFAULT_FLAG;
                r1_2.s(shareDialogFragment, "this$0");
                oe.a_2.a().a.zzy("POPUP_SHARE_APP_CLICK_CLOSE", new Bundle());
                break;
        }
    }
}
