package ixvelio.app.remove.screen.removebg.editbackground;

/** The upload tab's picker item opens the image picker. */
public interface UploadCallback {
    void launchImagePicker();
}
