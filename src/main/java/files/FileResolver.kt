package files

import android.app.Application

/** The app's files, resolved against the application's storage. */
class FileResolver(val application: Application)
