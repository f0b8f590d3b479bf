package media

import android.net.Uri
import android.text.format.DateUtils
import android.widget.TextView
import app.media.VideoDurationLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the video's length off the main thread and shows it as m:ss. */
fun durationTask(view: TextView, uri: Uri): suspend CoroutineScope.() -> Unit = {
    val durationMs = withContext(Dispatchers.IO) {
        (VideoDurationLoader(view.context, uri, null) as suspend CoroutineScope.() -> Long)(this)
    }
    view.text = DateUtils.formatElapsedTime(durationMs / 1000)
}
