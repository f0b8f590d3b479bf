/*
 * Offers three result tabs (ORIGIN, COMPARE, RESULT) as a single choice and reports each change to
 * one optional listener. Children are looked up into binding at construction. init wires one click
 * target to each tab and marks the starting tab. setSelection is the one path that changes
 * selectedOption, refreshes the flags and notifies, while setQualityIcon only swaps an image in
 * the binding.
 */
package ixvelio.app.remove.screen.video.enhance.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import app.ui.onClick as bindClick
import app.ui.binding.DrawingToolBinding
import ixvelio.app.remove.R
import app.melrotia.listeners.AnimeResultTab
import androidx.viewbinding.ViewBindings

class VideoEnhancerResultSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs, 0) {

    /**
     * Same lookup scheme as the quality selector: missingId holds the id about to be searched, so
     * the exception names the first absent child, and the root must be a LinearLayout.
     */
    val binding: DrawingToolBinding = run {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.view_video_enhancer_upload_selection, this, false)
        addView(root)
        // id of the first required child that could not be found
        var missingId = R.id.ic_compare
        val icCompare = ViewBindings.findChildViewById(root, R.id.ic_compare) as ImageView?
        if (icCompare != null) {
            missingId = R.id.ic_origin
            val icOrigin = ViewBindings.findChildViewById(root, R.id.ic_origin) as ImageView?
            if (icOrigin != null) {
                missingId = R.id.ic_result
                val icResult = ViewBindings.findChildViewById(root, R.id.ic_result) as ImageView?
                if (icResult != null) {
                    missingId = R.id.layout_compare
                    val layoutCompare =
                        ViewBindings.findChildViewById(root, R.id.layout_compare) as ConstraintLayout?
                    if (layoutCompare != null) {
                        missingId = R.id.layout_origin
                        val layoutOrigin =
                            ViewBindings.findChildViewById(root, R.id.layout_origin) as ConstraintLayout?
                        if (layoutOrigin != null) {
                            missingId = R.id.layout_result
                            val layoutResult =
                                ViewBindings.findChildViewById(root, R.id.layout_result) as ConstraintLayout?
                            if (layoutResult != null) {
                                return@run DrawingToolBinding(
                                    root as LinearLayout, icCompare, icOrigin, icResult,
                                    layoutCompare, layoutOrigin, layoutResult
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * Starts at ORIGIN; init shows this state through updateSelectionViews without notifying
     * anyone.
     */
    private var selectedOption = AnimeResultTab.ORIGIN

    /**
     * Receives the old tab first, then the new one.
     */
    private var optionChangeListener: ((AnimeResultTab, AnimeResultTab) -> Unit)? = null

    init {
        binding.maskImage.bindClick { setSelection(AnimeResultTab.ORIGIN) }
        binding.rootLayout.bindClick { setSelection(AnimeResultTab.COMPARE) }
        (binding.zoomLayout as View).bindClick { setSelection(AnimeResultTab.RESULT) }
        updateSelectionViews(selectedOption)
    }

    fun setSelection(option: AnimeResultTab) {
        val oldOpt = selectedOption
        // Re-selecting the current tab returns early, so the listener never gets equal old and new
        // values.
        if (oldOpt == option) {
            return
        }

        selectedOption = option
        updateSelectionViews(option)
        // The flags are updated before the listener runs, so it sees the new state on screen.
        optionChangeListener?.invoke(oldOpt, option)
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnOptionChangeListener(option: (AnimeResultTab, AnimeResultTab) -> Unit) {
        optionChangeListener = option
    }

    /**
     * Each of the three tabs flags exactly one click target as selected.
     */
    private fun updateSelectionViews(option: AnimeResultTab) {
        binding.maskImage.isSelected = option == AnimeResultTab.ORIGIN
        binding.rootLayout.isSelected = option == AnimeResultTab.COMPARE
        (binding.zoomLayout as View).isSelected = option == AnimeResultTab.RESULT
    }

    fun setQualityIcon(resId: Int) {
        (binding.toolView as ImageView).setImageResource(resId)
    }

}
