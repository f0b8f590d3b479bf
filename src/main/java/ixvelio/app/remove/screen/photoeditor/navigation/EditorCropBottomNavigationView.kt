/*
 * Bottom bar for the crop step: it inflates the crop layout into itself, binds the close icon and
 * apply text, and lets callers attach a click listener to each. Binding runs once during
 * construction, so both setters can rely on the views existing.
 */
package ixvelio.app.remove.screen.photoeditor.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.ViewPairBinding
import androidx.viewbinding.ViewBindings
import ixvelio.app.remove.R

class EditorCropBottomNavigationView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    val binding: ViewPairBinding = run {
        LayoutInflater.from(context).inflate(R.layout.editor_bottom_navigation_crop, this)
        var id = R.id.ic_crop_close
        // The required children are looked up in turn, with id tracking the one being checked, so
        // the exception names the first missing view; if the close icon is absent, the apply view
        // is never looked up.
        val closeView = ViewBindings.findChildViewById(this, R.id.ic_crop_close) as ImageView?
        if (closeView != null) {
            id = R.id.tv_crop_apply
            val applyView = ViewBindings.findChildViewById(this, R.id.tv_crop_apply) as TextView?
            if (applyView != null) {
                // Close becomes the leading view and apply the trailing one, which the two setters
                // below rely on.
                return@run ViewPairBinding(this, closeView, applyView, 0)
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setOnApplyClickListener(listener: View.OnClickListener) {
        binding.trailingView.setOnClickListener(listener)
    }

    fun setOnCloseClickListener(listener: View.OnClickListener) {
        binding.leadingView.setOnClickListener(listener)
    }
}
