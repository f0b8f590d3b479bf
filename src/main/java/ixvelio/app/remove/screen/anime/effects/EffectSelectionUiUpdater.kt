/*
 * Applies one EffectSelectionUiModel emission to the activity. It syncs the category controller
 * and the ViewPager2 pages, then acts on one-shot flags: image picker, premium, render-type dialog
 * and selected effect. It also shows or hides the guideline overlay. Each one-shot flag is reset
 * in uiState9 right after it is handled, so a later emission of the same state does not repeat the
 * action. The pager adapter is built only on the first emission whose category list is non-empty.
 */
package ixvelio.app.remove.screen.anime.effects

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.common.PagerScrollGuard
import app.core.AppLauncher
import app.editor.helpers.EditorHelper
import app.extensions.copyExtrasFrom
import extensions.setStatusBarColor as setDimmed
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import java.io.File

internal fun EffectSelectionActivity.updateUi(uiModel: EffectSelectionUiModel) {
    categoryController.value.setCategories(uiModel.selectedCategory, uiModel.categories)
    val categories = uiModel.categories.map { it.categoryName }
    // Checking for a null adapter means the adapter, the page callback and the scroll guard are
    // attached once, not again on every later emission.
    if (categories.isNotEmpty() && binding.viewPager.adapter == null) {
        binding.viewPager.adapter = EffectCategoryPagerAdapter(this, ArrayList(categories))
        binding.viewPager.registerOnPageChangeCallback(CategoryPageCallback(this))

        // ViewPager2 hosts its pages in an inner RecyclerView
        val recyclerView = binding.viewPager[0] as? RecyclerView

        recyclerView?.apply {
            // The same PagerScrollGuard instance is registered both as the touch listener and as
            // the scroll listener.
            val onItemTouchListener = PagerScrollGuard()
            addOnItemTouchListener(onItemTouchListener)
            addOnScrollListener(onItemTouchListener)
        }
    }
    // A null selection falls back to page 0. Otherwise the page is found by name. For example,
    // categories [All, Retro] with Retro selected give page 1.
    val position = uiModel.selectedCategory?.let { categories.indexOf(it.categoryName) } ?: 0
    binding.viewPager.currentItem = position

    if (uiModel.showImagePicker) {
        openAnimePicker()
        viewModel().uiState9.update { it.copy(showImagePicker = false) }
    }
    if (uiModel.showPremium) {
        startActivity(
            AppLauncher.createPremiumPlanIntent(this, "select_anime_effect")
        )
        viewModel().uiState9.update { it.copy(showPremium = false) }
    }

    if (uiModel.showRenderType) {
        val state = viewModel()
        val imagePath = state.bitmapHandler.getTempImagePath()
        val fileUri = File(imagePath).toUri()
        EditorHelper.showUriDialog(
            fileUri,
            supportFragmentManager,
            NavigationAction(this, 0),
            NavigationAction(this, 1)
        )
        viewModel().uiState9.update { it.copy(showRenderType = false) }
    }

    // The result screen opens with the activity's own intent extras. selectedEffect is cleared
    // afterwards so each selection launches it once.
    if (uiModel.selectedEffect != null) {
        val resultIntent = Intent(this, AnimeResultActivity::class.java)
        resultIntent.copyExtrasFrom(intent)
        resultLauncher.launch(resultIntent)
        viewModel().uiState9.update { it.copy(selectedEffect = null) }
    }

    val isLoading = uiModel.isLoading
    // isLoading is read before the launch, so the coroutine shows this emission's value.
    lifecycleScope.launchWhenCreated {
        showLoading(isLoading)
    }

    val effect = uiModel.selectedCategory?.effects?.firstOrNull()
    // The overlay needs a first effect in the selected category; a null selection or an empty
    // effect list hides it.
    if (uiModel.showGuideline && effect != null) {
        // If manualToolsBinding already exists, the overlay is only made visible again. Otherwise
        // the stub is inflated and the analytics event is logged, which happens only on that path.
        if (manualToolsBinding != null) {
            manualToolsBinding?.root?.visibility = View.VISIBLE
            setDimmed(
                this@updateUi,
                R.color.tutorial_dimmed_background,
                false
            )
        } else {
            // The inflate listener is set before inflate() so that bindGuideline receives the
            // inflated view.
            binding.toolView.setOnInflateListener { _, inflated ->
                bindGuideline(inflated, effect)
            }
            binding.toolView.inflate()
            Firebase.analytics.logEvent(
                "TUTORIAL_VIEW_ANIME_STYLE_PICKER_LAUNCH",
                Bundle()
            )
            setDimmed(
                this@updateUi,
                R.color.tutorial_dimmed_background,
                false
            )
        }

    } else {
        // Hiding sets a transparent status bar colour and passes true, where both dimmed cases
        // pass false.
        manualToolsBinding?.root?.visibility = View.GONE
        setDimmed(this@updateUi, android.R.color.transparent, true)
    }
}
