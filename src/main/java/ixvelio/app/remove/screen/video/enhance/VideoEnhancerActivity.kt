package ixvelio.app.remove.screen.video.enhance

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.IntentCompat
import app.base.BaseToolActivity
import ixvelio.app.remove.databinding.ActivityVideoEnhancerBinding
import ixvelio.app.remove.network.model.EnhanceVideoTask
import util.SnapEditPrefs

/**
 * The video enhancer's task screen, opened with the task under "KEY_TASK" (from the editor, or
 * from a task's notification): it shows the task's video and quality.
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
        binding.tvQuality.text = task?.getQualityTitle()
    }

    /** The interstitial before a standard-tier save (PhotoSourceHandler). */
    @JvmField
    val component = lazy { ads.AdsViewModel(this) }
}
