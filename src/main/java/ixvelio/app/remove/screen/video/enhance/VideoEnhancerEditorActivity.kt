/*
 * Sets up the video enhancer's editor screen. The quality view is marked pro from the
 * subscription, the trimmer is capped at the configured maximum duration, the intent's video is
 * preloaded into the cache, and the back and enhance buttons go to EnhancerClickListener. When the
 * pick launcher returns with a valid subscription, startProcessing launches the trimmed-video step
 * in the lifecycle scope.
 */
package ixvelio.app.remove.screen.video.enhance

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import ads.AdsViewModel
import androidx.lifecycle.lifecycleScope
import app.base.BaseToolActivity
import app.imagesave.AppConfig
import app.video.enhancer.EnhancerClickListener
import app.video.enhancer.VideoEnhancerViewModel
import app.video.enhancer.launchTrimmedVideo
import app.video.enhancer.preloadVideoFileToCache
import ixvelio.app.remove.databinding.ActivityVideoEnhancerEditorBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.SnapEditPrefs

/** The video enhancer's editor: the picked video with its quality choice, handed on as a task. */
class VideoEnhancerEditorActivity : BaseToolActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVideoEnhancerEditorBinding.inflate(layoutInflater)
    }

    val viewModel: VideoEnhancerViewModel by viewModel()

    /**
     * The base class gets the same Koin view model instance this screen uses.
     */
    override fun getToolHelper(): VideoEnhancerViewModel = viewModel

    val adManager: AdsViewModel
        get() = getAdsViewModel()

    /**
     * The result is ignored; only the subscription state, read after returning, decides whether
     * processing starts.
     */
    val pickVideoLauncher = registerForActivityResult(StartActivityForResult()) {
        if (SnapEditPrefs.isSubscriptionValid()) {
            startProcessing()
        }
    }

    val trimLauncher = registerForActivityResult(StartActivityForResult()) { }

    fun startProcessing() {
        // The step runs in the lifecycle scope, so it is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch { launchTrimmedVideo(this@VideoEnhancerEditorActivity) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.qualityView.setPro(SnapEditPrefs.isSubscriptionValid())
        // A missing config value falls back to 15 seconds, giving 15000 ms; a configured 30 gives
        // 30000 ms.
        binding.trimmerView.maxDurationMs = (AppConfig.getEnhanceVideoConfig().maxDuration ?: 15) * 1000L
        // The preload starts only when the intent carries a data URI.
        intent.data?.let { lifecycleScope.launch { preloadVideoFileToCache(it) } }
        binding.btnBack.setOnClickListener(EnhancerClickListener(this, 0))
        binding.btnEnhance.setOnClickListener(EnhancerClickListener(this, 1))
    }
}
