package app.restoration

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.ExoPlayer
import app.onboarding.launchInViewLifecycleScope
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.FragmentRestorationVideoResultBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The restoration's video result: a player on the restored video. */
class VideoResultStateCollector : Fragment(R.layout.fragment_restoration_video_result) {

    private var binding: FragmentRestorationVideoResultBinding? = null

    val viewModel: RestorationViewModel by activityViewModel()

    /** So that a new state with the same video keeps it playing. */
    var playingSource: String? = null

    fun binding(): FragmentRestorationVideoResultBinding = requireNotNull(binding)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRestorationVideoResultBinding.bind(view)
        binding().playerView.player = ExoPlayer.Builder(requireContext()).build()
        launchInViewLifecycleScope { VideoUiStateCollector(this@VideoResultStateCollector).invoke(this) }
    }

    override fun onDestroyView() {
        binding().playerView.player?.release()
        binding().playerView.player = null
        binding = null
        playingSource = null
        super.onDestroyView()
    }
}
