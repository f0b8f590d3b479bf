package ixvelio.app.remove.screen.removebg.editbackground;

/**
 * What the background list asks of its screen: the upload tab's picker item opens the image picker.
 */
public interface UploadCallback {
    void launchImagePicker();
}
