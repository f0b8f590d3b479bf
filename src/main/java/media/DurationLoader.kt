package media

import android.net.Uri
import android.text.format.DateUtils
import android.widget.TextView
import app.media.VideoDurationLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The video tile's length: read off the main thread, then shown in the tile's duration view (m:ss).
 */
fun durationTask(view: TextView, uri: Uri): suspend CoroutineScope.() -> Unit = {
    val durationMs = withContext(Dispatchers.IO) {
        (VideoDurationLoader(view.context, uri, null) as suspend CoroutineScope.() -> Long)(this)
    }
    view.text = DateUtils.formatElapsedTime(durationMs / 1000)
}
