package app.restoration

import androidx.media3.common.MediaItem

/** Hands the restored video of each state to the player, once per new source. */
class VideoUiStateHandler(private val fragment: VideoResultStateCollector) : suspend (Any?) -> Unit {
    override suspend fun invoke(model: Any?) {
        val source = (model as RestorationUiModel).videoSource
        if (source.isEmpty() || source == fragment.playingSource) return
        val player = fragment.binding().playerView.player ?: return
        fragment.playingSource = source
        player.setMediaItem(MediaItem.fromUri(source))
        player.prepare()
    }
}
