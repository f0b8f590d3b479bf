/*
 * Hosts the anime style picker: it sets up its binding, marks the photo as picked when a temp
 * image exists, wires the horizontal category tabs to the view model, and collects UI state
 * through UiStateCollector for the activity's life. A result from a launched screen with RESULT_OK
 * becomes this screen's result and closes it; any other result leaves the picker open. viewModel
 * and getViewModel return the same Koin-provided EffectsViewModel.
 */
package ixvelio.app.remove.screen.anime.effects

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseToolActivity
import app.onboarding.UiHelpers
import app.ui.binding.ManualToolsBinding
import ixvelio.app.remove.data.AnimeEffect
import ixvelio.app.remove.databinding.EffectSelectionBinding
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

/** The anime style picker: backend styles in a pager by category; the picked photo goes to the result. */
class EffectSelectionActivity : BaseToolActivity() {

    /**
     * NONE skips locking, as the binding is only touched on the main thread; it is first created
     * by setContentView in onCreate.
     */
    val binding: EffectSelectionBinding by lazy(LazyThreadSafetyMode.NONE) {
        EffectSelectionBinding.inflate(layoutInflater)
    }

    private val model: EffectsViewModel by koinViewModel()

    val categoryController = lazy(LazyThreadSafetyMode.NONE) { CategoryEpoxyController() }

    @JvmField
    var tutorialBinding: ManualToolsBinding? = null

    val manualToolsBinding: ManualToolsBinding?
        get() = tutorialBinding

    /**
     * Registered as a field, before the activity starts, as registerForActivityResult requires.
     */
    val resultLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK, result.data)
            finish()
        }
    }

    fun viewModel(): EffectsViewModel = model

    fun getViewModel(): EffectsViewModel = model

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Opened once the photo is picked (the temp image): a style goes straight to the result.
        if (File(model.bitmapHandler.getTempImagePath()).exists()) model.uiState9.update { it.copy(isPhotoPicked = true) }
        binding.backButton.setOnClickListener(EffectSelectionClickListener(this, 0))
        binding.categories.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.categories.setController(categoryController.value)
        // A tapped tab selects its category in the view model.
        categoryController.value.callback = { model.selectCategory(it) }
        UiHelpers.launchInActivityScope(this) { UiStateCollector(this@EffectSelectionActivity).collect() }
    }

    fun showLoading(show: Boolean) {
        // The loading toggle runs in lifecycleScope, so it is dropped if the activity is destroyed
        // before it runs.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = EffectSelectionToggleLambda(show, this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun bindGuideline(inflated: View, effect: AnimeEffect) {
        // Binds the guideline for effect as if its stub had just been inflated; no ViewStub is
        // passed.
        ViewStubInflateListener(this, effect, 0).onInflate(null, inflated)
    }

    companion object {
        @JvmField
        val initMarker = 0
    }
}
