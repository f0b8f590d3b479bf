package anime.result

import androidx.fragment.app.Fragment
import androidx.media3.common.Player

/** Player events of a result screen's video (mode 0: the anime video loops). */
class VideoPlayerListener(private val mode: Int, private val fragment: Fragment) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (mode == 0 && playbackState == Player.STATE_ENDED) {
            val player = (fragment as AnimeVideoResultFragment).binding.videoView.player ?: return
            player.seekTo(0)
            player.play()
        }
    }
}
