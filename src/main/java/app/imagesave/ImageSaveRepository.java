/*
 * Holds the context, preferences and file copier used for saving, plus a mutable session state;
 * SaveToStorageJob reads the file copier from it.
 */
package app.imagesave;

import android.app.Application;
import android.content.Context;

import network.AppPreferences;
import session.SessionState;
import storage.FileCopier;

public final class ImageSaveRepository {

    public final Context context;

    public final AppPreferences preferences;

    public SessionState session;

    public final FileCopier fileCopier;

    public ImageSaveRepository(Application application, AppPreferences appPreferences, FileCopier fileCopier) {
        this.context = application;
        this.preferences = appPreferences;
        this.fileCopier = fileCopier;
        // session is not final, so this starting value may be replaced later.
        this.session = new SessionState(null, "1");
    }
}
