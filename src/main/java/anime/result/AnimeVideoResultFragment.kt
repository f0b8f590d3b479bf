/*
 * Plays the anime video result with an ExoPlayer that is created in onStart and released in
 * onStop, while onResume and onPause start and stop playback. Before releasing the player, onStop
 * saves the window index, the position and the play-when-ready flag. onStart seeds a newly built
 * player with those values, so playback resumes where it stopped. The binding lives from
 * onCreateView to onDestroyView, which covers both calls. onViewCreated starts a
 * VideoResultStateCollector on the shared activity-scoped view model and then asks that view model
 * to load results.
 */
package anime.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.media3.exoplayer.ExoPlayer
import ixvelio.app.remove.databinding.FragmentAnimeVideoResultBinding
import app.onboarding.launchInViewLifecycleScope
import ixvelio.app.remove.R

class AnimeVideoResultFragment : Fragment(R.layout.fragment_anime_video_result) {

    val viewModel by activityViewModels<AnimeResultViewModel>()

    /**
     * Null outside the onStart to onStop span; onPause and onResume only act on it when it exists.
     */
    @JvmField var player: ExoPlayer? = null
    /**
     * These three fields hold the resume point across stop and start. On first start, playback
     * begins at window 0, position 0, and plays when ready.
     */
    private var playWhenReady = true
    private var resumeWindowIndex = 0
    private var resumePosition: Long = 0L
    private var _binding: FragmentAnimeVideoResultBinding? = null
    val binding:FragmentAnimeVideoResultBinding
        get() = requireNotNull(_binding)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        _binding = view?.let{
            FragmentAnimeVideoResultBinding.bind(it)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    public override fun onPause() {
        super.onPause()
        player?.pause()
    }

    public override fun onResume() {
        super.onResume()
        player?.play()
    }

    public override fun onStart() {
        super.onStart()
        // Keeps the controller from appearing on its own when playback starts.
        binding.videoView.controllerAutoShow = false
        val player = ExoPlayer.Builder(requireContext())
            .build()
            .also {
                binding.videoView.player = it
            }

        player.playWhenReady = this@AnimeVideoResultFragment.playWhenReady
        // Restores the saved spot; the first time, this is the start of the first window.
        player.seekTo(resumeWindowIndex, resumePosition)
        player.addListener(VideoPlayerListener(0, this))
        this@AnimeVideoResultFragment.player = player
    }

    public override fun onStop() {
        super.onStop()
        player?.apply {
            resumePosition = this.currentPosition
            resumeWindowIndex = this.currentWindowIndex
            // Inside apply, the bare playWhenReady refers to the player's property, so this copies
            // the player's flag into the fragment's field.
            this@AnimeVideoResultFragment.playWhenReady = playWhenReady
            // Each stop releases and drops the player, and the next onStart builds a new one.
            release()
        }
        player = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        launchInViewLifecycleScope {
            VideoResultStateCollector(this@AnimeVideoResultFragment).collect() }
        viewModel.loadResults()
    }

    companion object {
        /** Read by the Java state binder; carries no state. */
        const val initialValue = 0
    }
}
