/*
 * Publishes a video file to the shared Movies collection through MediaStore. It inserts a pending
 * row, streams the file into it with copyFileTo, then clears the pending flag so the gallery can
 * list it. A failed copy deletes the row before rethrowing.
 */
package storage;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ixvelio.app.remove.R;

/** Copies the app's result files into the shared gallery. */
public final class FileCopier {

    public final Context context;

    public FileCopier(Context context) {
        this.context = context;
    }

    /** Adds the video under Movies/<app name> through MediaStore, pending until written; returns its path. */
    public String copyVideo(String filePath, String fileName) throws IOException {
        String folder = "Movies/" + context.getString(R.string.app_name);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        // While the entry is pending, other apps do not see it, so nobody reads a half-written
        // file.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) throw new IOException("MediaStore refused " + fileName);
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null) throw new IOException("no stream for " + uri);
            copyFileTo(out, new File(filePath));
        } catch (IOException e) {
            context.getContentResolver().delete(uri, null, null);
            throw e;
        }
        values.clear();
        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
        context.getContentResolver().update(uri, values, null, null);
        // The returned path is assembled from the primary shared storage root and the folder, not
        // read back from MediaStore.
        return "/storage/emulated/0/" + folder + "/" + fileName;
    }

    public static void copyFileTo(OutputStream out, File source) throws IOException {
        try (InputStream in = new FileInputStream(source)) {
            byte[] buffer = new byte[8192];
            // Reads 8 KiB at a time until read returns -1 at end of file, and try-with-resources
            // closes the input stream.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
    }
}
