/*
 * Routes the template menu's clicks to the activity found through the owner's callbacks. A picked
 * template is applied, and revert asks for confirmation. More opens the full template list for a
 * result, and retry reloads the templates. Revert and more also log an analytics event.
 */
package ixvelio.app.remove.screen.preview.customview

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.editor.NoOpAction
import app.editor.PreviewCallbacks
import app.editor.ToolClickListener
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import ixvelio.app.remove.R
import ixvelio.app.remove.base.ContainerFragmentActivity
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListFragment
import ixvelio.app.remove.melvovan.screen.home.list.TemplateItem

/** The template menu's events for the preview activity; dropped while the menu has no callbacks. */
class EditorTemplateMenuCallbacks(private val owner: EditorMenuView) : TemplateMenuCallbacks {

    /**
     * Looked up again on every access, so it follows the owner's current callbacks. It is null
     * when they are missing or are not a ToolClickListener.
     */
    private val activity get() = (owner.callbacks as? ToolClickListener)?.activity

    override fun onTemplateClick(item: TemplateItem) {
        activity?.onTemplateSelected(item.template)
    }

    /** Asks first; a confirmed revert drops the applied templates. */
    override fun onRevertClick() {
        val activity = activity ?: return
        activity.showConfirmDialog(
            activity.getString(R.string.popup_revert_title),
            activity.getString(R.string.popup_revert_body),
            activity.getString(R.string.common_cancel),
            activity.getString(R.string.popup_revert_button),
            PreviewCallbacks(activity, 0),
            NoOpAction.noOpPrimary,
        )
        // The event is logged when the dialog opens, before the user chooses.
        Firebase.analytics.logEvent("PREVIEW_TEMPLATE_CLICK_REVERT", Bundle())
    }

    /** A pick comes back to the tertiary launcher. */
    override fun onMoreClick() {
        val activity = activity ?: return
        // The current UI state supplies removedImageData and the template list sent with the
        // request.
        val state = activity.getToolHelper().uiState.value
        // Opens the container activity that hosts TemplateListFragment, with no selected category
        // and the templates copied into an ArrayList for the extras.
        activity.tertiaryLauncher.launch(
            Intent(activity, ContainerFragmentActivity::class.java).putExtra("KEY_FRAGMENT", TemplateListFragment::class.java.name)
                .putExtras(bundleOf("rmbg" to state.removedImageData, "selectedCategory" to null, "categories" to ArrayList(state.templates)))
        )
        Firebase.analytics.logEvent("PREVIEW_TEMPLATE_CLICK_MORE", Bundle())
    }

    override fun onRefreshTemplateClick() {
        activity?.getToolHelper()?.refreshTemplates()
    }
}
