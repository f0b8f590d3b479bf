/*
 * Routes one incoming value to a handler picked by the kind fixed at construction, casting the
 * stored target and the value to the types that kind expects. invoke is the entry point: kinds 0
 * and 1 go to the Boolean overload, 2, 4, 9, 11 and 12 go to handleClick, and 6 and 8 go to
 * submitItems. Kinds 3, 5 and 7 are handled inline, and any other kind is taken as a Uri for
 * loadImage. Each helper branches on kind again, so a target that does not match its kind fails
 * with a cast error.
 */
package app.restoration

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import app.face.AnalyticsEvent
import app.base.NavHostHolder
import app.common.ToolItemHost
import app.cutout.EditorBitmapTask
import app.editor.ColorPickerState
import app.holder.ImageClickHolder
import app.imagerequest.ImageRequestBuilder
import app.imagesave.ImageLoaders
import app.model.ToolItem
import app.navigation.Navigators
import app.tools.ToolItemsFragment
import app.remove.listeners.SnackBar
import app.remove.listeners.ToastBuilder
import app.remove.listeners.ToastType
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.restore.RestorationActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.GenerateMoreItemView
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection.CollectionEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.preview.layer.LayerLayout
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListFragment
import ixvelio.app.remove.melvovan.screen.home.list.WhiteTemplateListItemView
import ixvelio.app.remove.melvovan.screen.home.view.HomeTemplateEmptyItemView
import ixvelio.app.remove.melvovan.screen.home.view.HomeTemplateSeeAllView
import ixvelio.app.remove.melvovan.screen.home.view.TemplateItemView

class CallbackAdapter(private val target: Any, private val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            // The Boolean cast picks the invoke(Boolean) overload below rather than this method.
            0, 1 -> invoke(value as Boolean)
            2, 4, 9, 11, 12 -> handleClick(value as View)
            3 -> {
                val item = value as ToolItem
                val fragment = target as ToolItemsFragment
                // The safe cast means a missing activity, or one that is not a ToolItemHost,
                // quietly drops the selection.
                val host = fragment.activity as? ToolItemHost
                host?.onToolItemSelected(item)
            }
            5 -> {
                // A null bitmap is ignored; otherwise the EditorBitmapTask runs in the view
                // model's scope, so it lives as long as the view model, not the activity.
                val bitmap = value as Bitmap?
                if (bitmap != null) {
                    val viewModel = (target as MelvoVanRemoveBackgroundMainEditorActivity).viewModel()
                    viewModel.viewModelScope.launch { EditorBitmapTask(viewModel, bitmap).invoke(this) }
                }
            }
            6, 8 -> {
                @Suppress("UNCHECKED_CAST")
                submitItems(value as List<Any?>)
            }
            // Keeps only visible layers other than the background view.
            7 -> {
                val view = value as View
                // The early return makes this the only kind that yields a Boolean; all others
                // return Unit.
                return view.visibility == View.VISIBLE && view != (target as LayerLayout).backgroundView
            }
            else -> loadImage(value as Uri)
        }
        return Unit
    }

    /**
     * Reached for kind 10 and any kind invoke does not list. Both branches load the Uri into a
     * thumbnail with the same placeholder and differ only in the target view: kind 10 fills a
     * WhiteTemplateListItemView, while kind 13 would cast to HomeTemplateEmptyItemView.
     */
    fun loadImage(uri: Uri) {
        when (kind) {
            10 -> {
                val thumbnail = (target as WhiteTemplateListItemView).binding.viewThumbnail as ImageView
                val loader = ImageLoaders.get(thumbnail.context)
                val builder = ImageRequestBuilder(thumbnail.context)
                builder.data = uri
                builder.target(thumbnail)
                builder.placeholder(R.drawable.ic_image_place_holder)
                loader.load(builder.build())
            }
            else -> {
                val thumbnail = (target as HomeTemplateEmptyItemView).binding.viewThumbnail as ImageView
                val loader = ImageLoaders.get(thumbnail.context)
                val builder = ImageRequestBuilder(thumbnail.context)
                builder.data = uri
                builder.target(thumbnail)
                builder.placeholder(R.drawable.ic_image_place_holder)
                loader.load(builder.build())
            }
        }
    }

    /**
     * Kinds 2, 4, 11 and the fallback 12 forward to the target's nullable clickListener, so a
     * missing listener means no action; kind 9 ignores the view and closes the
     * TemplateListFragment's screen.
     */
    fun handleClick(view: View) {
        when (kind) {
            2 -> {
                (target as ImageClickHolder).clickListener?.onClick(view)
            }
            4 -> {
                (target as GenerateMoreItemView).clickListener?.onClick(view)
            }
            9 -> {
                val fragment = target as TemplateListFragment
                // The navigator from the fragment's dispatcher is closed before the fragment
                // closes its screen.
                Navigators.of(fragment.dispatcher).close()
                fragment.closeScreen()
            }
            11 -> {
                (target as TemplateItemView).clickListener?.onClick(view)
            }
            else -> {
                (target as HomeTemplateSeeAllView).clickListener?.onClick(view)
            }
        }
    }

    /**
     * Kind 6 feeds the CollectionEpoxyController held in the ColorPickerState's items; the
     * fallback, kind 8, passes the list to showCategories.
     */
    fun submitItems(list: List<Any?>) = when (kind) {
        6 -> ((target as ColorPickerState).items.value as CollectionEpoxyController).setItems(list)
        else -> (target as NavHostHolder).showCategories(list)
    }

    fun invoke(watched: Boolean) {
        when (kind) {
            // True calls onRewardedAdWatched on the activity's view model; false shows a warning
            // snack bar. The snack bar uses the same text, icon and launch, auto-dismiss and
            // tap-close events in both the RestorationActivity (kind 0) and RestyleActivity (kind
            // 1) branches.
            0 -> if (watched) {
                (target as RestorationActivity).viewModel().onRewardedAdWatched()
            } else {
                val builder = ToastBuilder()
                builder.type = ToastType.WARNING
                val activity = target as RestorationActivity
                val string = activity.getString(R.string.toast_not_watch_ads)
                builder.message = string
                builder.icon = R.drawable.ic_warning
                builder.launchEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                builder.autoDismissEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                builder.tapCloseEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                SnackBar.show(SnackBar(builder), activity)
            }
            else -> if (watched) {
                (target as RestyleActivity).viewModel().onRewardedAdWatched()
            } else {
                val builder = ToastBuilder()
                builder.type = ToastType.WARNING
                val activity = target as RestyleActivity
                val string = activity.getString(R.string.toast_not_watch_ads)
                builder.message = string
                builder.icon = R.drawable.ic_warning
                builder.launchEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                builder.autoDismissEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                builder.tapCloseEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                SnackBar.show(SnackBar(builder), activity)
            }
        }
    }
}
