/*
 * Cancel listener for a confirmation dialog: marks the shared dialog state closed and answers the
 * pending message with positive=false.
 */
package app.ads;

import android.content.DialogInterface;

import json.JsonUtils;
import ui.DialogState;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final AdMessage callback;
    public final DialogState dialogState;

    public CancelListener(DialogState dialogState, AdMessage adMessage) {
        this.dialogState = dialogState;
        this.callback = adMessage;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        DialogState dialogState = this.dialogState;
        // State is cleared before the reply is sent, so anything reacting to the message already
        // sees no dialog showing. The answer matches a negative button click.
        dialogState.dialog = null;
        dialogState.showing = false;
        CollectionCategoryBinding collectionCategoryBinding = new CollectionCategoryBinding();
        JsonUtils.putBoolean(collectionCategoryBinding, "positive", false);
        this.callback.withData(collectionCategoryBinding).send();
    }
}
