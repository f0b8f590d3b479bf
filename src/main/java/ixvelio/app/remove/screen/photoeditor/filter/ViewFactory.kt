/*
 * Acts as one zero-argument function object whose kind code picks a job for target. Kinds 0 to 4,
 * 6, 7, 13 and 16 build and return an object: a filter provider, Epoxy controllers wired to their
 * target, a permission helper or a page controller. Every other kind falls into runAction, which
 * performs a side effect and makes invoke return Unit. Passing an instance to lazy, as
 * PhotoEditorViewModel and EditorMainBottomNavigationView do, builds the object on first read. The
 * target is cast to the type its kind expects, so a mismatched pair throws ClassCastException only
 * when invoked.
 */
package ixvelio.app.remove.screen.photoeditor.filter

import actions.ActivityAction
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import callbacks.TargetCallback
import app.imagesave.AppConfig
import dialogs.FreeUsageDialogs
import extensions.isWhiteCategory
import kotlin.jvm.internal.Lambda
import listeners.TargetListener
import pages.PageController
import pages.PageOwner
import util.SnapEditPrefs
import purchase.UpgradeDialogs
import ixvelio.app.remove.screen.photoeditor.navigation.EditorMainBottomNavigationView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationEpoxyController
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView
import ixvelio.app.remove.screen.photoeditor.stickers.StickerTabEpoxyController
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItemEpoxyController
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerPagerFragment as StickerPage
import ixvelio.app.remove.screen.photoeditor.text.pager.TextItemEpoxyController
import ixvelio.app.remove.screen.photoeditor.text.pager.TextPagerFragment as TextPage
import ixvelio.app.remove.screen.picker.PermissionHelper
import ixvelio.app.remove.screen.picker.SimpleImagePickerActivity
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoCallback as ColorCallback
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoColorEpoxyController
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView
import ixvelio.app.remove.screen.restore.RestorationActivity
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import ixvelio.app.remove.screen.video.picker.VideoPermissionHelper
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextDialogFragment as AddTextFragment
import ixvelio.app.remove.melvovan.screen.home.category.TemplateCategoryItemController
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListFragment
import app.melvovan.templatecategory.TemplateCategoryFragment
import app.util.orFalse
import app.base.SubscriptionViewModel
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

// Creates the object or runs the action selected by [kind] for [target].
class ViewFactory(
    val target: Any,
    val kind: Int,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val context = (target as PhotoEditorViewModel).context
                FilterProvider(context)
            }
            1 -> {
                // Kinds 1 to 4 share one pattern: a fresh controller whose callbacks are bound to
                // the target, each with its own code (22, 23, 24, 26).
                val controller = EditorNavigationEpoxyController()
                val view = target as EditorMainBottomNavigationView
                controller.callbacks = TargetCallback(view, 22)
                controller
            }
            2 -> {
                val controller = StickerTabEpoxyController()
                val view = target as StickerMenuView
                controller.callbacks = TargetListener(view, 23)
                controller
            }
            3 -> {
                val controller = StickerItemEpoxyController()
                val page = target as StickerPage
                controller.callbacks = TargetCallback(page, 24)
                controller
            }
            4 -> {
                val controller = TextItemEpoxyController()
                val page = target as TextPage
                controller.callbacks = TargetCallback(page, 26)
                controller
            }
            6 -> {
                val activity = target as SimpleImagePickerActivity
                PermissionHelper(activity)
            }
            7 -> {
                val controller = ProfilePhotoColorEpoxyController()
                val activity = target as ProfilePhotoActivity
                val colors = AppConfig.profilePhotoConfig().colors
                // A missing color list becomes empty, so the controller builds no items and the
                // preselection below is skipped.
                controller.colors = colors ?: emptyList()
                controller.callbacks = { ColorCallback(activity, 0)(it) }
                // The first configured color is preselected and painted on the background at once;
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                val firstColor = controller.colors.firstOrNull() as String?
                if (firstColor != null) {
                    controller.selectedItem = firstColor
                    activity.binding.imBackground.setBackgroundColor(Color.parseColor(firstColor))
                }
                controller
            }
            13 -> {
                val owner = target as PageOwner
                PageController(owner)
            }
            16 -> {
                val fragment = target as TemplateCategoryFragment
                val category = fragment.currentCategory()
                // A null category counts as not white through orFalse, so the controller is then
                // built with false.
                val featured = (category?.isWhiteCategory()).orFalse()
                TemplateCategoryItemController(featured)
            }
            else -> {
                // Any kind not handled above, including unknown codes, runs here for its side
                // effect, and invoke hands back Unit rather than a built object.
                runAction()
                Unit
            }
        }
    }

    /**
     * Runs the side-effect kinds; any kind not matched below, such as 16 or 17, reaches the else
     * branch and casts target to TemplateListFragment.
     */
    fun runAction() {
        when (kind) {
            5 -> {
                // Opens the system app-details screen for this app's package, so the user can
                // change its permissions there; kind 12 does the same through the video helper.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                val helper = target as PermissionHelper
                val uri = Uri.fromParts("package", helper.activity.packageName, null)
                intent.data = uri
                helper.activity.startActivity(intent)
            }
            8 -> {
                val view = target as EditBackgroundView
                val backgroundTransformListener = view.backgroundTransformListener
                // The listener is optional; when set, it receives the transform computed by the
                // static EditBackgroundView.currentTransform for this view.
                backgroundTransformListener?.invoke(EditBackgroundView.currentTransform(view))
            }
            9 -> (target as RestorationActivity).finish()
            10 -> (target as EditorSettingActivity).finish()
            11 -> {
                val bundle = Bundle()
                // The save click is logged before the premium check, so it is counted whether or
                // not saving follows.
                Firebase.analytics.logEvent("SKY_EDITOR_CLICK_SAVE", bundle)
                // Premium users save at once; others see the free-usage dialog while hasFreeUsage
                // holds for sky_wizard, and otherwise the upgrade dialog, with ActivityAction code
                // 3 attached.
                if (SnapEditPrefs.isPremium()) {
                    (target as SkyWizardActivity).viewModel.save()
                } else {
                    val activity = target as SkyWizardActivity
                    if (SubscriptionViewModel.hasFreeUsage(activity.viewModel, "sky_wizard")) {
                        val supportFragmentManager = activity.supportFragmentManager
                        FreeUsageDialogs.show(supportFragmentManager, "sky_wizard")
                    } else {
                        val supportFragmentManager = activity.supportFragmentManager
                        UpgradeDialogs.show(supportFragmentManager, "sky_wizard", ActivityAction(activity, 3))
                    }
                }
            }
            12 -> {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                val helper = target as VideoPermissionHelper
                val uri = Uri.fromParts("package", helper.activity.packageName, null)
                intent.data = uri
                helper.activity.startActivity(intent)
            }
            14 -> (target as MelvoVanRemoveBackgroundMainEditorActivity).finish()
            15 -> {
                val fragment = target as AddTextFragment
                fragment.showStyleList()
                val bundle = Bundle()
                Firebase.analytics.logEvent("SNAP_BG_TEXT_EDITOR_CLICK_SHOW_ALL", bundle)
            }
            else -> {
                // Fallback for every unmatched kind: reload the template list.
                val fragment = target as TemplateListFragment
                fragment.viewModel.reload()
            }
        }
    }
}
