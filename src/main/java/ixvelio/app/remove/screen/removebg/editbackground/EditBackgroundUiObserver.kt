package ixvelio.app.remove.screen.removebg.editbackground

import androidx.lifecycle.lifecycleScope
import editor.CoreToolActivity
import editor.isLimitReached
import kotlinx.coroutines.flow.update
import util.SnapEditPrefs
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import transform.TransformInfo
import app.util.orFalse
import app.remove.listeners.SaveButtonState

/**
 * Applies every emitted state to the fragment's views. It runs under collectLatest, so a newer
 * state cancels a call that has not finished.
 */
class EditBackgroundUiObserver(
    private val fragment: EditBackgroundFragment
) : suspend (EditBackgroundUiModel) -> Unit {
    override suspend fun invoke(state: EditBackgroundUiModel) {
        with(fragment.binding) {
            state.image?.let {
                backgroundView.setInitialImageBitmap(it)
            }

            // #region Tabs setup
            val backgroundItems = state.items.orEmpty()
            val selected = state.selected
            if (backgroundItems.isNotEmpty()) {
                // Tabs are rebuilt only when there are fewer tabs than items. A list that shrinks
                // or relabels with the same count keeps its old tabs.
                if (tabLayout.tabCount < backgroundItems.size) {
                    tabLayout.removeAllTabs()
                    // Clearing listeners before re-adding keeps exactly one TabSelectedHandler
                    // after every rebuild.
                    tabLayout.clearOnTabSelectedListeners()

                    backgroundItems.forEach { item ->
                        tabLayout.newTab().run {
                            text = item.label()
                            tabLayout.addTab(this)
                        }
                    }
                    tabLayout.addOnTabSelectedListener(TabSelectedHandler(fragment))
                }

                // Selects only on mismatch, so tab selection is not fired again for a position
                // already shown.
                if (tabLayout.selectedTabPosition != state.tabIndex) {
                    tabLayout.getTabAt(state.tabIndex)?.select()
                }

                // tabIndex must be a valid index into items, otherwise this throws
                // IndexOutOfBoundsException.
                val item = backgroundItems[state.tabIndex]
                fragment.controller.apply {
                    setBackgroundType(item)
                    setSelectedItemId(selected?.second)
                }
            }

            val opacity = state.opacity
            val blur = state.blur

            selected?.let { (type, id) ->
                when (type) {
                    is EditBackgroundItem -> {
                        backgroundView.loadBackgroundImage(id, blur, state.transform ?: TransformInfo())
                    }

                    is ColorType -> {
                        backgroundView.applyBackgroundColor(id, opacity)
                    }
                }
            }

            selected?.first?.let { item ->
                when (item) {
                    is ColorType -> {
                        titleText.text = fragment.getString(R.string.edit_background_label_opacity)
                        slider.value = opacity
                    }

                    else -> {
                        titleText.text = fragment.getString(R.string.edit_background_label_blur)
                        slider.value = blur
                    }
                }
            }

            if (state.showSaved) {
                fragment.activity.let {
                    if (it is CoreToolActivity) {
                        it.showSavedImagePopup(state.savedImage)
                    }
                }
                // Resets the flag so a later emission neither shows the popup again nor increments
                // the counters twice.
                fragment.viewModel.uiState.update {
                    it.copy(showSaved = false)
                }
                SnapEditPrefs.putIntPref(
                    IxveLioApplication.instance(),
                    SnapEditPrefs.getIntPref(
                        IxveLioApplication.instance(), "SAVED_REMOVE_BG_IMAGE_COUNT"
                    ) + 1,
                    "SAVED_REMOVE_BG_IMAGE_COUNT"
                )
                // A null or non-CoreToolActivity host counts as not a sample: orFalse gives false,
                // and not() turns it into true.
                if ((fragment.activity as? CoreToolActivity)?.isSampleImage.orFalse().not()) {
                    SnapEditPrefs.saveImageCount(
                        SnapEditPrefs.getSavedImageCount() + 1
                    )
                }
            }

            if (state.event != null) {
                // A count of 0 is passed as null.
                val eventCounter = state.event!!.count.takeIf { it != 0 }
                // Deferred until the view lifecycle is at least STARTED, so block-view changes
                // wait while the view is stopped.
                fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    fragment.showBlockView(eventCounter)
                }
            } else {
                fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    fragment.hideBlockView()
                }
            }

            backgroundView.objectLayerView.setTransformInfo(state.layerTransform ?: TransformInfo())
            fragment.updateButtons()

            saveButton.setState(
                if (isLimitReached(fragment.viewModel, "remove_background")) {
                    SaveButtonState.LIMIT
                } else {
                    SaveButtonState.ENABLE
                }
            )
            saveButton.setCounter((state.counter))
        }
    }
}
