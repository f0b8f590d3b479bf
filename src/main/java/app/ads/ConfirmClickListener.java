/*
 * Button handler for a confirmation dialog: clears the shared dialog state, dismisses the dialog,
 * and replies through the stored message with a "positive" flag chosen by the mode given at
 * construction.
 */
package app.ads;

import android.content.DialogInterface;

import json.JsonUtils;
import ui.DialogState;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final AdMessage callback;
    public final DialogState dialogState;
    public final int mode;

    public ConfirmClickListener(DialogState dialogState, AdMessage adMessage, int mode) {
        this.mode = mode;
        this.dialogState = dialogState;
        this.callback = adMessage;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int currentMode = this.mode;
        AdMessage adMessage = this.callback;
        DialogState dialogState = this.dialogState;
        // Mode 0 answers positive=true, and any other mode answers false. The which argument is
        // ignored, so the mode alone decides the answer.
        switch (currentMode) {
            case 0:
                // The dialog reference is dropped before dismiss, and the showing flag is cleared
                // before the send, so the state already reads closed when the reply goes out.
                dialogState.dialog = null;
                dialogInterface.dismiss();
                CollectionCategoryBinding collectionCategoryBinding = new CollectionCategoryBinding();
                JsonUtils.putBoolean(collectionCategoryBinding, "positive", true);
                dialogState.showing = false;
                adMessage.withData(collectionCategoryBinding).send();
                return;
            default:
                dialogState.dialog = null;
                dialogInterface.dismiss();
                CollectionCategoryBinding collectionCategoryBinding2 = new CollectionCategoryBinding();
                JsonUtils.putBoolean(collectionCategoryBinding2, "positive", false);
                dialogState.showing = false;
                adMessage.withData(collectionCategoryBinding2).send();
                return;
        }
    }
}
