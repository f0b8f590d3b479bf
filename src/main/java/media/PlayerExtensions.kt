package media

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player

/** Player helpers of the before/after video slider. */
object PlayerExtensions {
    @JvmStatic
    fun setVideoUri(player: Player?, uri: Uri) {
        player ?: return
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
    }
}
