/*
 * When the popup window closes, removes its PopupType from TooltipHelper.shownTooltips so that
 * type is no longer marked as shown. It then runs the optional callback.
 */
package app.dialogs;

import android.widget.PopupWindow;

import kotlin.jvm.functions.Function0;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final Function0 callback;
    public final PopupType popupType;

    public PopupDismissListener(PopupType type, Function0 function0) {
        this.popupType = type;
        this.callback = function0;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        PopupType type = this.popupType;
        // Removal comes before the callback, so the callback already sees the type cleared.
        TooltipHelper.shownTooltips.remove(type);
        Function0 function0 = this.callback;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
