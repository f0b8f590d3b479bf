/*
 * Runs a passport-photo editor that shows the intent's photo in a preview sized to the template's
 * aspect ratio, with a profile layer and a cloth layer that can be transformed by touch.
 * onInitialized subscribes the views to view-model flows, and onReady wires tabs, touch listeners
 * and buttons. Gestures read each layer's transform from its view and write it back into the view
 * model, which then re-applies it to the same view. Back navigation compares a snapshot from
 * currentState with states the view model already knows before asking to discard. Saving and some
 * flow handling are delegated to EditorObserver, EditorAction and SaveCoroutine.
 */
package ixvelio.app.remove.norvitra.screen.editor

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.app.AlertDialog
import app.ads2.NorviTraUiState
import app.base.SubscriptionViewModel
import app.passport2.PhotoGuideBottomSheet
import ixvelio.app.remove.screen.picker.PermissionHelper
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import androidx.lifecycle.lifecycleScope
import app.base.BaseToolActivity
import app.norvitra.PassportEditorState
import app.norvitra.EditorAction
import app.norvitra.EditorObserver
import app.norvitra.SaveCoroutine
import app.norvitra.NorviTraEditorViewModel
import ixvelio.app.remove.databinding.NorviTraEditorBinding
import app.ui.binding.TabItemBinding
import app.ui.util.applyStatusBar
import app.ui.util.collectIn
import app.ui.util.setPressableClick
import coil.load
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import gesture.LayerTouchListener
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.norvitra.screen.editor.backdrop.BackdropController
import ixvelio.app.remove.norvitra.screen.editor.cloth.ClothController
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity
import transform.applyTransform
import transform.getTransformInfo

class NorviTraEditorActivity : BaseToolActivity() {

    val viewModel: NorviTraEditorViewModel by koinViewModel()
    /**
     * NONE skips locking, so the binding must only be touched from the main thread; onCreate
     * creates it through setContentView.
     */
    val binding: NorviTraEditorBinding by lazy(LazyThreadSafetyMode.NONE) {
        NorviTraEditorBinding.inflate(layoutInflater)
    }

    /**
     * Re-reads the extra on every access and throws NullPointerException if "KEY_TEMPLATE" is
     * missing, so launching without it crashes the activity.
     */
    val template: PassportTemplate
        get() = intent.getParcelableExtra<PassportTemplate>("KEY_TEMPLATE")!!

    /**
     * Built by invoking EditorAction with 2 and casting the result, so a result of another type
     * fails with ClassCastException on first access.
     */
    val permissionHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        EditorAction(this, 2)() as PermissionHelper
    }

    /**
     * Both controllers are created on first use, by the collectors in onInitialized or by the tab
     * wiring in onReady, whichever runs first.
     */
    val backdropController by lazy {
        EditorAction(this, 0)() as BackdropController
    }
    val clothController by lazy {
        EditorAction(this, 1)() as ClothController
    }

    override fun onInitialized() {
        viewModel.backdropSelection.collectIn(this) {
            backdropController.update(it)
        }
        viewModel.clothSelection.collectIn(this) {
            clothController.update(it)
        }
        // The touch listeners set in onReady write into this same value, so each gesture goes
        // view, then view model, then back through applyTransform here.
        viewModel.profileTransform.collectIn(this) {
            binding.imageView.applyTransform(it)
        }
        viewModel.clothTransform.collectIn(this) {
            binding.imCloth.applyTransform(it)
        }
        viewModel.saveEnabled.collectIn(this) {
            binding.btnSave.isActivated = it
            binding.btnSave.isClickable = it
        }
        // These three flows are handled by EditorObserver instances that differ only in their
        // integer argument.
        viewModel.saveOptionDemo.collectIn(this, EditorObserver(this, 4))
        viewModel.backdropBitmap.collectIn(this, EditorObserver(this, 3))
        viewModel.clothBitmap.collectIn(this, EditorObserver(this, 2))
    }

    override fun onReady() {
        binding.tabLayout.getTabAt(0)?.let { tab ->
            val title = getString(R.string.common_backdrop)
            val tabView = TabItemBinding.inflate(LayoutInflater.from(this)).root as TextView
            tabView.text = title
            tab.customView = tabView
        }
        binding.tabLayout.getTabAt(1)?.let { tab ->
            val title = getString(R.string.clothes)
            val tabView = TabItemBinding.inflate(LayoutInflater.from(this)).root as TextView
            tabView.text = title
            tab.customView = tabView
        }
        // The recycler is shared: position 0 shows backdrops and any other position shows clothes.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.backdropRecycler.setController(
                    if (tab.position == 0) backdropController else clothController
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Selecting a tab that is already selected fires onTabReselected, not onTabSelected, so
        // the controller is also set explicitly to ensure the backdrop list shows at start.
        binding.tabLayout.getTabAt(0)?.select()
        binding.backdropRecycler.setController(backdropController)
        binding.imageView.setOnTouchListener(LayerTouchListener(this, null, null, null, null) { viewModel.profileTransform.value = binding.imageView.getTransformInfo() })
        binding.imCloth.setOnTouchListener(LayerTouchListener(this, null, null, null, null) { viewModel.clothTransform.value = binding.imCloth.getTransformInfo() })
        binding.backdropRecycler.setItemSpacingDp(8)
        binding.documentTypeText.text = template.documentType
        binding.sizeText.text = template.sizeText
        // Unlike back, the close button always asks before leaving, even when nothing changed.
        binding.ivClose.setPressableClick {
            showConfirm(
                title = getString(R.string.popup_back_title),
                message = getString(R.string.popup_back_body),
                actionText = getString(R.string.common_ok),
                negativeText = getString(R.string.common_cancel),
                onConfirmed = { finish() },
                onCancelled = {}
            )
        }
        binding.btnSave.setPressableClick {
            save()
        }
        binding.guide.setPressableClick {
            PhotoGuideBottomSheet().show(supportFragmentManager, null)
        }
    }

    override fun onBackPressed() {
        // Logged on every back press, before it is decided whether to confirm.
        Firebase.analytics.logEvent("PASSPORT_MAKER_EDITOR_CLICK_BACK", Bundle())
        // Leave directly when the current edits match a saved snapshot, otherwise ask first
        val backedState = currentState()
        if (!viewModel.exists(backedState)) {
            showConfirm(
                title = getString(R.string.popup_back_title),
                message = getString(R.string.popup_back_body),
                actionText = getString(R.string.common_ok),
                negativeText = getString(R.string.common_cancel),
                onConfirmed = { finish() },
                onCancelled = {}
            )
            return
        }
        finish()
    }

    /**
     * Opens home with KEY_FROM_ONBOARDING set to false, then closes the editor.
     */
    override fun finishWithResult() {
        val intent = Intent(this, NorviTraHomeComposeActivity::class.java)
            .putExtra("KEY_FROM_ONBOARDING", false)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBar(R.color.ink100, true)
        setContentView(binding.root)
        val tpl = template
        (binding.previewContainer.layoutParams as ConstraintLayout.LayoutParams).run {
            dimensionRatio = "${tpl.width}:${tpl.height}"
            binding.previewContainer.layoutParams = this
        }
        val imageView = binding.imageView
        // The URI may be null and is passed as-is to both coil and the view model.
        val uri = intent?.data
        imageView.load(uri)
        viewModel.photoUri = uri
        Firebase.analytics.logEvent("PASSPORT_MAKER_EDITOR_LAUNCH", Bundle())
    }

    fun save() {
        // Subscribers save at once; others save with the watermark and get the save options.
        EditorObserver(this, 6).onViewClick(binding.btnSave)
    }

    /**
     * Transforms are read from the views rather than the view-model flows, so the snapshot matches
     * what is on screen.
     */
    fun currentState(): PassportEditorState {
        val profileTransformInfo = binding.imageView.getTransformInfo()
        val clothTransformInfo = binding.imCloth.getTransformInfo()
        return PassportEditorState(
            backdropController.selectedItem,
            clothController.selectedItem,
            profileTransformInfo,
            clothTransformInfo
        )
    }

    override fun getToolHelper(): SubscriptionViewModel = viewModel

    /**
     * With the builder's defaults, dismissing the dialog by back or an outside tap calls neither
     * callback.
     */
    fun showConfirm(
        title: String,
        message: String,
        actionText: String,
        negativeText: String,
        onConfirmed: () -> Unit,
        onCancelled: () -> Unit,
    ) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(actionText) { _, _ -> onConfirmed() }
            .setNegativeButton(negativeText) { _, _ -> onCancelled() }
            .show()
    }

    /**
     * Same as currentState; each call takes a fresh snapshot.
     */
    fun editorState(): PassportEditorState = currentState()

    fun currentTemplate(): PassportTemplate = template

    /**
     * Created once on first access from a new NorviTraUiState; NONE again assumes main-thread use.
     */
    val adManager by lazy(LazyThreadSafetyMode.NONE) { NorviTraUiState(this).adManager }

    /**
     * Runs in lifecycleScope, so an unfinished save is cancelled when the activity is destroyed.
     */
    fun saveWithoutWatermark() {
        lifecycleScope.launch(block = SaveCoroutine(this))
    }
}
