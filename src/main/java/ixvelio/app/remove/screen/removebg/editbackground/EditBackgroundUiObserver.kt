/*
 * Renders one EditBackgroundState snapshot onto the fragment's views and triggers the side effects
 * that the snapshot asks for. The private extensions at the end give short names to state fields
 * and controller setters. Each call updates the source image, rebuilds or selects tabs and points
 * the controller at the current background type, then applies the selected image or colour and
 * sets the slider. It also handles the saved-image popup and its counters, shows or hides the
 * blocking view, applies the layer transform and sets the save button. The saved-popup branch
 * writes a new state back, so this observer runs again on that emission.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import androidx.lifecycle.lifecycleScope
import app.base.BaseToolActivity as CoreToolActivity
import app.base.SubscriptionViewModel.Companion.isLimitReached
import kotlinx.coroutines.flow.update
import util.SnapEditPrefs
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import transform.TransformInfo
import error.BackgroundSelection
import ixvelio.app.remove.data.SaveImageResult
import app.util.orFalse
import app.remove.listeners.SaveButtonState
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.customview.SaveButton
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundState as EditBackgroundUiModel

class EditBackgroundUiObserver(
    private val fragment: EditBackgroundFragment
) : suspend (EditBackgroundUiModel) -> Unit {
    override suspend fun invoke(state: EditBackgroundUiModel) {
        // binding!! throws if this runs after the fragment's view binding has been cleared.
        with(fragment.binding!!) {
            // The merged binding holds these views under their common types.
            val backgroundView = backgroundView as EditBackgroundView
            val tabLayout = tabLayout as TabLayout
            val saveButton = saveButton as SaveButton
            state.image?.let {
                backgroundView.setInitialImageBitmap(it)
            }

            // #region Tabs setup
            val backgroundItems = state.items.orEmpty()
            val selected = state.selected
            if (backgroundItems.isNotEmpty()) {
                // Tabs are rebuilt only when there are fewer tabs than items, so a list of the
                // same length or shorter keeps its existing tabs and labels.
                if (tabLayout.tabCount < backgroundItems.size) {
                    tabLayout.removeAllTabs()
                    // Old listeners are cleared before the handler is added again, so one
                    // selection never reaches two TabSelectedHandler instances.
                    tabLayout.clearOnTabSelectedListeners()

                    backgroundItems.forEach { item ->
                        tabLayout.newTab().run {
                            text = item.label()
                            tabLayout.addTab(this)
                        }
                    }
                    tabLayout.addOnTabSelectedListener(TabSelectedHandler(fragment))
                }

                // Selecting only on a mismatch stops the listener from being called again for a
                // tab that already matches the state.
                if (tabLayout.selectedTabPosition != state.tabIndex) {
                    tabLayout.getTabAt(state.tabIndex)?.select()
                }

                // tabIndex must be a valid position in the items list, or this throws
                // IndexOutOfBoundsException.
                val item = backgroundItems[state.tabIndex]
                fragment.controller.apply {
                    setBackgroundType(item)
                    setSelectedItemId(selected?.second)
                }
            }

            val opacity = state.opacity
            val blur = state.blur

            // The pair's second value is cast to String: it is an image id for EditBackgroundItem
            // and a colour hex for ColorType; a missing transform falls back to a fresh
            // TransformInfo.
            selected?.let { (type, id) ->
                when (type) {
                    is EditBackgroundItem -> {
                        backgroundView.loadBackgroundImage(id as String, blur, state.backgroundInfo ?: TransformInfo())
                    }

                    is ColorType -> {
                        backgroundView.applyBackgroundColor(id as String, opacity)
                    }
                }
            }

            // The same slider shows opacity for colour backgrounds and blur for every other kind.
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
                // A copied state is written back right after the popup is shown; that emission
                // re-enters this observer.
                editBackgroundState(fragment.viewModel).update {
                    EditBackgroundUiModel.copy(it, null, null, 0, null, 0f, 0f, null, null, false, null, null, null, 3839)
                }
                // Reads the stored count and writes it back plus one, so 4 becomes 5; the key is
                // passed last.
                SnapEditPrefs.putIntPref(
                    IxveLioApplication.instance,
                    SnapEditPrefs.getIntPref(
                        IxveLioApplication.instance, "SAVED_REMOVE_BG_IMAGE_COUNT"
                    ) + 1,
                    "SAVED_REMOVE_BG_IMAGE_COUNT"
                )
                // The global saved count rises only for non-sample images; an activity that is not
                // a CoreToolActivity gives null, then false via orFalse, so it counts too.
                if ((fragment.activity as? CoreToolActivity)?.isSampleImage.orFalse().not()) {
                    SnapEditPrefs.saveImageCount(
                        SnapEditPrefs.getSavedImageCount() + 1
                    )
                }
            }

            if (state.event != null) {
                // A count of 0 is passed on as null.
                val eventCounter = state.event!!.count.takeIf { it != 0 }
                // launchWhenStarted holds the block-view change until the view lifecycle is at
                // least STARTED.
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

            // The button shows LIMIT when the "remove_background" limit is reached and ENABLE
            // otherwise.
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

private val EditBackgroundUiModel.image get() = editBitmap
@Suppress("UNCHECKED_CAST")
private val EditBackgroundUiModel.items get() = backgroundTypes as List<BackgroundItem>?
private val EditBackgroundUiModel.selected get() = selectedItemId
private val EditBackgroundUiModel.tabIndex get() = selectedTabIndex
private val EditBackgroundUiModel.showSaved get() = shouldShowSaveImagePopup
private val EditBackgroundUiModel.savedImage get() = saveImageResult
private val EditBackgroundUiModel.event get() = progressLoading
private val EditBackgroundUiModel.layerTransform get() = objectInfo
private val EditBackgroundUiModel.counter get() = availableSaveCount
private val BackgroundSelection.count get() = messageResId
private fun BackgroundItem.label() = name()
private fun BackgroundSelectionController.setBackgroundType(item: BackgroundItem) { backgroundType = item }
private fun BackgroundSelectionController.setSelectedItemId(id: Any?) { selectedItemId = id as String? }
private fun CoreToolActivity.showSavedImagePopup(result: SaveImageResult?) = CoreToolActivity.showSavedImagePopup(this, result)
private val EditBackgroundView.objectLayerView get() = getObjectLayerView()
