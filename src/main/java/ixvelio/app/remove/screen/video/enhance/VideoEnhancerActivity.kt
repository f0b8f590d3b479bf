package ixvelio.app.remove.screen.video.enhance

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.base.BaseToolActivity
import app.video.enhancer.EnhanceVideoUploadDialog
import app.video.enhancer.EnhanceVideoViewModel
import app.video.enhancer.EnhanceVideoViewModel2
import app.video.enhancer.EnhancerActionHandler
import app.video.enhancer.OriginalImageLoader
import app.video.enhancer.VideoEnhancerResultHandler
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.ActivityVideoEnhancerBinding
import ixvelio.app.remove.network.model.EnhanceVideoTask
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.SnapEditPrefs

/**
 * The video enhancer's task screen, opened with the task under "KEY_TASK" (from the editor, or
 * from a task's notification): it shows the task's video and quality. A task not yet submitted is
 * sent to the backend and uploaded under the upload dialog, which shows its progress until it is done;
 * the result is then downloaded.
 */
class VideoEnhancerActivity : BaseToolActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVideoEnhancerBinding.inflate(layoutInflater)
    }

    /** What to run once the premium screen returns with a subscription. */
    @JvmField
    var state: Function0<Unit>? = null

    @JvmField
    val resultLauncher = registerForActivityResult(StartActivityForResult()) {
        if (SnapEditPrefs.isSubscriptionValid()) {
            state?.invoke()
        }
    }

    val task: EnhanceVideoTask? by lazy(LazyThreadSafetyMode.NONE) {
        IntentCompat.getParcelableExtra(intent, "KEY_TASK", EnhanceVideoTask::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { onBackPressed() }
        binding.saveButton.setOnClick(EnhancerActionHandler(this, 1))
        binding.tvQuality.text = task?.getQualityTitle()
        task?.let { viewModel.taskState.value = it }
        // The source video's first frame stands in the player until the result is there.
        task?.let { lifecycleScope.launch { OriginalImageLoader(it, this@VideoEnhancerActivity).run() } }
        // A task still to be uploaded or processed shows the upload dialog, which submits it and follows it.
        task?.takeIf { !it.isCompleted() && savedInstanceState == null }?.let {
            EnhanceVideoUploadDialog().apply { arguments = bundleOf("video_task" to it) }.show(supportFragmentManager, "VideoEnhancerUploadDialogFragment")
        }
        lifecycleScope.launch { viewModel.taskStateFlow.collect(::showTask) }
        lifecycleScope.launch {
            resultViewModel.task.collect {
                if (it.isResultVideoDownloaded()) binding.tvTitle.setText(R.string.enhance_video_notification_done)
            }
        }
        // The result's views (VideoEnhancerResultHandler): the saved video's sheet, the
        // downloaded result's tabs and player, the save counter.
        lifecycleScope.launch { resultViewModel.saveResult.collect(VideoEnhancerResultHandler(this@VideoEnhancerActivity, 0)) }
        lifecycleScope.launch { resultViewModel.task.collect(VideoEnhancerResultHandler(this@VideoEnhancerActivity, 1)) }
        lifecycleScope.launch {
            viewModel.bannerState.collect { VideoEnhancerResultHandler(this@VideoEnhancerActivity, 2)(it.enhanceVideo) }
        }
    }

    /** A finished task's result is downloaded; the upload dialog shows the stage and progress before. */
    private fun showTask(task: EnhanceVideoTask) {
        if (task.isCompleted() && resultViewModel.task.value.taskId != task.taskId) {
            resultViewModel.handleTaskUpdate(task)
            resultViewModel.downloadResult()
        }
    }

    /** The interstitial before a standard-tier save (PhotoSourceHandler). */
    @JvmField
    val component = lazy { ads.AdsViewModel(this) }

    /** The task's submission, upload and progress. */
    val viewModel: EnhanceVideoViewModel by viewModel()

    /** The finished task's result: download and save. */
    val resultViewModel: EnhanceVideoViewModel2 by viewModel()
}
