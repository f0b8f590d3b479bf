/*
 * Shows one enhance-video task taken from the intent. onCreate pushes the task into the first view
 * model, starts loading its original preview and, on a fresh start with an uncompleted task, opens
 * the upload dialog. Collectors in the lifecycle scope then watch the task state: showTask hands a
 * completed task with a new id to the result view model and starts its download. Further
 * collectors update the title and pass save results, task changes and banner state to
 * VideoEnhancerResultHandler. The result launcher runs the pending state action only when the
 * subscription is valid.
 */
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
 * The video enhancer's task screen (task under "KEY_TASK"): an unsubmitted task is sent and
 * uploaded under the upload dialog; the result is then downloaded.
 */
class VideoEnhancerActivity : BaseToolActivity() {

    /**
     * Inflated on first access, which is setContentView in onCreate.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVideoEnhancerBinding.inflate(layoutInflater)
    }

    /**
     * An action kept for the result launcher; it runs only after a launched screen returns and the
     * subscription is valid.
     */
    @JvmField
    var state: Function0<Unit>? = null

    @JvmField
    val resultLauncher = registerForActivityResult(StartActivityForResult()) {
        if (SnapEditPrefs.isSubscriptionValid()) {
            state?.invoke()
        }
    }

    /**
     * Null when the intent lacks the extra, in which case every task step in onCreate is skipped.
     */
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
        task?.let { lifecycleScope.launch { OriginalImageLoader(it, this@VideoEnhancerActivity).run() } }
        // The savedInstanceState check shows the dialog only on a fresh launch, so recreating the
        // activity does not open a second one.
        task?.takeIf { !it.isCompleted() && savedInstanceState == null }?.let {
            EnhanceVideoUploadDialog().apply { arguments = bundleOf("video_task" to it) }.show(supportFragmentManager, "VideoEnhancerUploadDialogFragment")
        }
        // Every emitted task goes through showTask; see there for when a download starts.
        lifecycleScope.launch { viewModel.taskStateFlow.collect(::showTask) }
        lifecycleScope.launch {
            resultViewModel.task.collect {
                if (it.isResultVideoDownloaded()) binding.tvTitle.setText(R.string.enhance_video_notification_done)
            }
        }
        lifecycleScope.launch { resultViewModel.saveResult.collect(VideoEnhancerResultHandler(this@VideoEnhancerActivity, 0)) }
        // Each collector gets its own handler instance, told apart by the number passed with it.
        lifecycleScope.launch { resultViewModel.task.collect(VideoEnhancerResultHandler(this@VideoEnhancerActivity, 1)) }
        lifecycleScope.launch {
            viewModel.bannerState.collect { VideoEnhancerResultHandler(this@VideoEnhancerActivity, 2)(it.enhanceVideo) }
        }
    }

    private fun showTask(task: EnhanceVideoTask) {
        // The id comparison skips a completed task the result view model already holds, so a
        // repeated emission of it does not call handleTaskUpdate and downloadResult again.
        if (task.isCompleted() && resultViewModel.task.value.taskId != task.taskId) {
            resultViewModel.handleTaskUpdate(task)
            resultViewModel.downloadResult()
        }
    }

    @JvmField
    val component = lazy { ads.AdsViewModel(this) }

    val viewModel: EnhanceVideoViewModel by viewModel()

    val resultViewModel: EnhanceVideoViewModel2 by viewModel()
}
