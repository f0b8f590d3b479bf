/*
 * Screen that shows generated background templates for a removed-background image in an
 * Epoxy-driven RecyclerView. It takes the image data from the launching intent and starts loading
 * in the ViewModel. It feeds category updates and the stored pro flag into the controller. The
 * back button closes the screen, and the resize button opens the resize flow. Subscribers are sent
 * to the premium plan screen through a result launcher registered at construction time.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.BaseToolActivity
import app.ui.binding.BackgroundGenerationBinding
import error.BackgroundEvent
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.core.AppLauncher
import app.media.Setting
import app.media.dataStore
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import app.base.SubscriptionViewModel as ToolHelper
import app.ui.clickWithDebounce
import app.util.collectWhileCreated
import app.util.collectWhileStarted
import util.isEmptyPath

class BackgroundGenerationActivity : BaseToolActivity() {

    lateinit var helper: ToolHelper

    /**
     * Inflated on first access with no locking, so it must only be touched from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        return@lazy BackgroundGenerationBinding.inflate(layoutInflater)
    }

    /**
     * ViewModelProvider scopes the ViewModel to this activity, so it and its loading survive
     * configuration changes.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[BackgroundGenerationViewModel::class.java]
    }

    override fun getToolHelper(): BackgroundGenerationViewModel = viewModel

    /** The progress animation of the templates being generated. */
    var analytics: Job? = null

    override fun onInitialized() {
        // Each list is shown with its generation progress, which also decides on "generate more".
        toolHelper.categories.collectWhileCreated(this, BackgroundGenerationCallback(this, 1))
        // A missing pro key counts as not pro, and each emitted value sets controller.isPro, which
        // triggers a model rebuild.
        dataStore.data.map {
            it[Setting.key_pro] ?: false
        }.collectWhileStarted(this, Lifecycle.State.CREATED) {
            controller.isPro = it
        }
    }

    override fun onReady() {
        binding.recyclerView.setController(controller)
        // Adds 12dp between the template cells.
        binding.recyclerView.setItemSpacingDp(12)
        binding.ibBack.clickWithDebounce {
            finish()
        }
        binding.tvResize.clickWithDebounce {
            BackgroundGenerationCallback(this, 4)(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val viewModel = toolHelper
        // The non-null assertion throws if the activity was started without a RemovedImageData
        // under "data".
        viewModel.removedImageData =
            intent.getParcelableExtra<RemovedImageData>("data")!!
        // Loading runs in viewModelScope, so it is cancelled only when the ViewModel is cleared,
        // not when the activity is recreated.
        viewModel.viewModelScope.launch {
            viewModel.loadData()
        }
    }

    /**
     * Detaching the adapter and dropping the recycled view pool releases the views and models the
     * RecyclerView holds before the activity is destroyed.
     */
    override fun onDestroy() {
        binding.recyclerView.adapter = null
        binding.recyclerView.recycledViewPool.clear()
        binding.recyclerView.setRecycledViewPool(null)
        super.onDestroy()
    }

    /**
     * A ColorBackground error closes the screen. Any other error keeps the screen open but drops
     * the templates whose background image path is empty: three templates with one empty path
     * leave two. A null list is left as is.
     */
    override fun onFatalError(errorState: BackgroundEvent) {
        if (errorState is ColorBackground) {
            finish()
        } else {
            val templates = toolHelper.templates
            if (templates != null) {
                toolHelper.templates = templates.filter {
                    !isEmptyPath(it.background?.image?.path)
                }
            }
        }
    }

    /**
     * Registered as a property initializer so registration happens before STARTED, as the result
     * API requires. Back from the plans, a subscriber gets more generated
     * (BackgroundGenerationResultCallback).
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { BackgroundGenerationResultCallback(this).onActivityResult(it) }

    fun launchGenerationIntent() {
        // When the activity is below STARTED, the call does nothing and no plan screen opens.
        if (lifecycle.currentState >= Lifecycle.State.STARTED) {
            val intent = AppLauncher.createPremiumPlanIntent(
                this,
                "snap_bg_background_generation"
            )
            resultLauncher.launch(intent)
        }
    }

    /**
     * Built on first use by BackgroundGenerationAction and cast, so a different return type fails
     * with ClassCastException.
     */
    val controller by lazy {
        BackgroundGenerationAction(this, 1)() as BackgroundGenerationController
    }
}
