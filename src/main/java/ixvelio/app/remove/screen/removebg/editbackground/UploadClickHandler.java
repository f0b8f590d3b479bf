/*
 * Opens the image picker for a new background through the fragment's launcher and logs the upload
 * click.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;

public final class UploadClickHandler implements UploadCallback {
    public final EditBackgroundFragment fragment;

    public UploadClickHandler(EditBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void launchImagePicker() {
        Context context = fragment.requireContext();
        Intent intent = new Intent(context, ImagePickerActivity.class);
        // The extras tag the request with this feature and ask the picker to send its choice back;
        // launching through the fragment's launcher routes any result to that launcher's callback.
        intent.putExtra("FEATURE", "remove_background");
        intent.putExtra("SHOULD_SEND_RESULT", true);
        fragment.imagePickerLauncher.launch(intent);
        Bundle bundle = new Bundle();
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_UPLOAD_CLICK_UPLOAD", bundle);
    }
}
