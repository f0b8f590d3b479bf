/*
 * Holds the same column lists as ImageQueryProjections, one for images and one with bucket
 * columns, together with the application context.
 */
package app.imagesave;

import android.app.Application;
import android.content.Context;

public final class ImageQueryProjectionsAlt {
    public static final String[] IMAGE_PROJECTION = {"_id", "_display_name", "datetaken", "bucket_display_name", "mime_type"};
    public static final String[] ALBUM_PROJECTION = {"_id", "bucket_id", "bucket_display_name"};

    public final Context context;

    public ImageQueryProjectionsAlt(Application application) {
        this.context = application;
    }
}
