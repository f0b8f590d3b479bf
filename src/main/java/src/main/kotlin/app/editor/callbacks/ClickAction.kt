/*
 * Maps integer action ids to editor operations. Each instance holds one activity and one id and
 * runs as a plain function, so it can be stored as a click or callback handler. Most branches log
 * an analytics event with an empty bundle and then call an activity method. Id 11 chains into id 2
 * after a permission grant, and id 2 gates saving on the subscription and a daily limit.
 */
package app.editor.callbacks

import com.google.firebase.analytics.ktx.analytics
import android.os.Bundle
import app.base.SubscriptionViewModel
import app.dialogs.DailyLimitSheet
import app.editor.EditorLaunchAction
import app.dialogs.ServiceDialogFragment.Companion as ColorPickerTag
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import util.SnapEditPrefs as PremiumStatus
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab
import com.google.firebase.ktx.Firebase

class ClickAction(
    private val activity: LayerEditorActivity,
    private val actionId: Int
) : () -> Unit {

    // Ids 0..14 run an editor action; any other id returns the template passed to the activity.
    override fun invoke() {
        when (actionId) {
            0, 1, 2, 3, 4, 5, 6,
            7, 8, 9, 10, 11, 12, 13, 14 -> runAction()

            else -> activity.intent.getParcelableExtra<Template>("data")!!
        }
    }

    /**
     * This is public, so it can be called directly. From invoke it is reached only for ids 0..14,
     * and within that range id 14 lands in the final else.
     */
    fun runAction(): Unit {
        when (actionId) {
            // Ids 0 and 1 do the same thing: they animate the menu layout to its current target
            // height.
            0 -> activity.binding.menuLayout.run { animateHeight(targetHeight) }

            1 -> activity.binding.menuLayout.run { animateHeight(targetHeight) }

            // A valid subscription saves straight away. Otherwise an exhausted "snap_bg" limit
            // shows a dialog, and the picker opens only while the limit still allows it.
            2 -> {
                if (PremiumStatus.isSubscriptionValid()) {
                    activity.refreshContent()
                } else {
                    if (SubscriptionViewModel.isLimitReached(activity.viewModel, "snap_bg")) {
                        DailyLimitSheet.show(
                            activity.supportFragmentManager,
                            "sky_wizard"
                        )
                    } else {
                        ColorPickerTag.show(
                            activity.supportFragmentManager,
                            "snap_bg",
                            EditorLaunchAction(activity, 4)
                        )
                    }
                }
            }

            3 -> {
                activity.finish()
            }

            4 -> {
                activity.bringLayersToFront()
            }

            5 -> {
                val bundle = Bundle()
                Firebase.analytics.logEvent("SNAP_BG_TEMPLATE_EDITOR_CLICK_LAYER", bundle)
                activity.switchMenuPanel(layer = true)
            }

            6 -> {
                val bundle = Bundle()
                Firebase.analytics.logEvent("SNAP_BG_TEMPLATE_EDITOR_CLICK_REPLACE_BACKGROUND", bundle)
                // The background layer is selected first, so the gallery sheet opens while the
                // background is the selected layer.
                activity.selectLayer(activity.getPreview().backgroundId, false)
                activity.showInsertLayerSheet(InsertLayerTab.GALLERY)
            }

            7 -> {
                val bundle = Bundle()
                Firebase.analytics.logEvent("SNAP_BG_TEMPLATE_EDITOR_CLICK_INSERT", bundle)
                activity.showImageLayerSheet(null)
            }

            8 -> {
                // The resize runs as a coroutine in the activity's lifecycle scope, so the event
                // below is logged at once, before the resize finishes.
                activity.lifecycleScope.launch { PreviewBackgroundResizer(activity).resize() }
                val bundle = Bundle()
                Firebase.analytics.logEvent("SNAP_BG_TEMPLATE_EDITOR_CLICK_RESIZE", bundle)
            }

            9 -> {
                activity.openTextEditor(isNew = true)
                val bundle = Bundle()
                Firebase.analytics.logEvent("SNAP_BG_TEMPLATE_EDITOR_CLICK_ADD_TEXT", bundle)
            }

            10 -> {
                // Unlike id 2, no subscription check comes first, so a reached "remove_background"
                // limit always shows the limit sheet.
                if (activity.viewModel.isDailyLimitReached("remove_background")) {
                    DailyLimitSheet.show(
                        activity.supportFragmentManager,
                        "remove_background"
                    )
                } else {
                    activity.setupEditor()
                }
            }

            11 -> {
                val bundle = Bundle()
                Firebase.analytics.logEvent("SNAP_BG_TEMPLATE_EDITOR_CLICK_SAVE", bundle)
                // On a grant the callback runs a new ClickAction with id 2, so saving passes
                // through that id's subscription and limit checks; a denial does nothing.
                activity.picker.requestPermissions({ if (it) ClickAction(activity, 2)() }, false)
            }

            // Id 12 ends the activity like id 3. Ids 13, 14 and any other id that reaches
            // runAction refresh the content.
            12 -> activity.finish()
            13 -> activity.refreshContent()

            else -> activity.refreshContent()
        }
    }
}
