/*
 * Builds the settings screen from a view binding and sets the watermark switch from stored prefs.
 * Each row is wired to a SettingClickListener that carries an action index. Two collectors
 * launched in lifecycleScope keep the views in step with SettingViewModel. Its Lazy and the
 * consent manager's Lazy are exposed as fields, so code that is handed this activity can reach
 * them.
 */
package ixvelio.app.remove.screen.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ads2.ConsentManager
import app.setting.ui.SettingClickListener
import app.setting.ui.SettingLifecycleCollector
import app.setting.ui.SettingSecondStateCollector
import app.setting.ui.SettingViewModel
import app.setting.ui.WatermarkListener
import databinding.ActivitySettingBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.SnapEditPrefs

/** Settings; each row's click is SettingClickListener's action of the same index. */
class SettingActivity : AppCompatActivity() {
    lateinit var binding: ActivitySettingBinding

    /**
     * The Lazy itself is kept, so the view model is created on the first read of viewModel.
     */
    @JvmField
    val viewModelLazy: Lazy<SettingViewModel> = viewModel()

    @JvmField
    val consentManagerLazy: Lazy<ConsentManager> = inject()

    val viewModel: SettingViewModel
        get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set before the listener, so showing the stored value logs no click.
        binding.switchWatermark.isChecked = SnapEditPrefs.isWatermarkEnabled()
        binding.switchWatermark.setOnCheckedChangeListener(WatermarkListener())
        // Action indices follow list order: btnBack is action 0 and ctaSignIn is action 11, so
        // inserting a view shifts every action after it.
        listOf(
            binding.btnBack, binding.rowRate, binding.rowShare, binding.rowWatermark, binding.rowPrivacy,
            binding.rowEditorSetting, binding.rowTerms, binding.rowFaq, binding.rowFeedback, binding.rowPremium,
            binding.unlockProBanner, binding.ctaSignIn
        ).forEachIndexed { action, view -> view.setOnClickListener(SettingClickListener(this, action)) }
        // accountName shares index 11 with ctaSignIn, so both run the same action.
        binding.accountName.setOnClickListener(SettingClickListener(this, 11))
        lifecycleScope.launch { SettingSecondStateCollector(this@SettingActivity) }
        lifecycleScope.launch { SettingLifecycleCollector(this@SettingActivity) }
    }

    companion object {
        @JvmField
        val classInit = 0
    }
}
