package ixvelio.app.remove.screen.video.enhance

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import ads.AdsViewModel
import app.base.BaseToolActivity
import app.video.enhancer.EnhancerClickListener
import app.video.enhancer.VideoEnhancerViewModel
import ixvelio.app.remove.databinding.ActivityVideoEnhancerEditorBinding
import ixvelio.app.remove.network.model.EnhanceVideoTask
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.SnapEditPrefs

/**
 * The video enhancer's editor: the picked video (the intent's data, as the video picker hands it
 * on) with its quality choice. Enhance hands the video on to the enhancer screen as a task.
 */
class VideoEnhancerEditorActivity : BaseToolActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVideoEnhancerEditorBinding.inflate(layoutInflater)
    }

    val viewModel: VideoEnhancerViewModel by viewModel()

    override fun getToolHelper(): VideoEnhancerViewModel = viewModel

    val adManager: AdsViewModel
        get() = getAdsViewModel()

    /** The premium screen's result: a user who subscribed there goes on to processing. */
    val pickVideoLauncher = registerForActivityResult(StartActivityForResult()) {
        if (SnapEditPrefs.isSubscriptionValid()) {
            startProcessing()
        }
    }

    val trimLauncher = registerForActivityResult(StartActivityForResult()) { }

    fun startProcessing() {
        val uri = intent.data ?: return
        val task = EnhanceVideoTask(
            quality = binding.qualityView.currentQuality.value,
            originPath = uri.path
        )
        viewModel.resetUiState()
        trimLauncher.launch(Intent(this, VideoEnhancerActivity::class.java).putExtra("KEY_TASK", task))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.qualityView.setPro(SnapEditPrefs.isSubscriptionValid())
        binding.btnBack.setOnClickListener(EnhancerClickListener(this, 0))
        binding.btnEnhance.setOnClickListener(EnhancerClickListener(this, 1))
    }
}
