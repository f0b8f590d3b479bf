/*
 * Shows two quality options inside a frame, records which one is picked in quality, and lets the
 * caller hide options that the video's size cannot reach. The layout is inflated once and its
 * children are looked up into binding. init then selects ColorBackground.QUALITY_FHD and wires the
 * two option layouts to setSelection, which is the only place quality and the selected flags
 * change. setMinQuality may hide options and pick again, and setPro toggles the description texts;
 * both work on the binding built first.
 */
package ixvelio.app.remove.screen.video.enhance.view

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.onClick as bindClick
import app.ui.binding.ManualToolsBinding
import ixvelio.app.remove.R
import app.melrotia.listeners.VideoQuality as ColorBackground
import androidx.viewbinding.ViewBindings

class QualitySelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs, 0) {

    /**
     * Inflates without attaching, adds the root by hand, then looks up each required child in a
     * fixed order. missingId moves to the next id before each lookup, so if a child is absent the
     * exception names the first missing one rather than a later one.
     */
    private val binding: ManualToolsBinding = run {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.view_video_enhancer_quality_selection, this, false)
        addView(root)
        // id of the first required child that could not be found
        var missingId = R.id.ic_2k
        val ic2k = ViewBindings.findChildViewById(root, R.id.ic_2k) as ImageView?
        if (ic2k != null) {
            missingId = R.id.ic_hd
            val icHd = ViewBindings.findChildViewById(root, R.id.ic_hd) as ImageView?
            if (icHd != null) {
                missingId = R.id.layout_2k
                val layout2k = ViewBindings.findChildViewById(root, R.id.layout_2k) as ConstraintLayout?
                if (layout2k != null) {
                    missingId = R.id.layout_hd
                    val layoutHd = ViewBindings.findChildViewById(root, R.id.layout_hd) as ConstraintLayout?
                    if (layoutHd != null) {
                        missingId = R.id.tv_2k_des
                        val tv2kDes = ViewBindings.findChildViewById(root, R.id.tv_2k_des) as TextView?
                        if (tv2kDes != null) {
                            missingId = R.id.tv_2k_title
                            val tv2kTitle = ViewBindings.findChildViewById(root, R.id.tv_2k_title) as TextView?
                            if (tv2kTitle != null) {
                                missingId = R.id.tv_hd_des
                                val tvHdDes = ViewBindings.findChildViewById(root, R.id.tv_hd_des) as TextView?
                                if (tvHdDes != null) {
                                    missingId = R.id.tv_hd_title
                                    val tvHdTitle =
                                        ViewBindings.findChildViewById(root, R.id.tv_hd_title) as TextView?
                                    if (tvHdTitle != null) {
                                        // Reached only when all eight children were found; the
                                        // root must be a LinearLayout or the cast throws.
                                        return@run ManualToolsBinding(
                                            root as LinearLayout, ic2k, icHd, layout2k, layoutHd,
                                            tv2kDes, tv2kTitle, tvHdDes, tvHdTitle
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * Only setSelection writes this, so it matches the selected flags on the two option layouts.
     */
    var quality = ColorBackground.QUALITY_FHD
        private set

    val currentQuality: ColorBackground
        get() = quality

    init {
        setSelection(ColorBackground.QUALITY_FHD)

        binding.layoutHd.bindClick {
            setSelection(ColorBackground.QUALITY_FHD)
        }

        binding.layout2k.bindClick {
            setSelection(ColorBackground.QUALITY_2K)
        }
    }

    /**
     * Flags exactly one of the two layouts as selected for FHD or 2K; for any other value neither
     * is flagged, but quality still records it.
     */
    private fun setSelection(quality: ColorBackground) {
        this.quality = quality
        binding.layoutHd.isSelected = quality == ColorBackground.QUALITY_FHD
        binding.layout2k.isSelected = quality == ColorBackground.QUALITY_2K
    }

    fun setMinQuality(quality: Size) {
        // each option is offered only when the video fits its size in either orientation
        val isFullHd = quality.width <= 1080 && quality.height <= 1920
                || quality.height <= 1080 && quality.width <= 1920
        binding.layoutHd.isVisible = isFullHd
        val is2k = quality.width <= 1080 && quality.height <= 2048
                || quality.height <= 1080 && quality.width <= 2048
        binding.layout2k.isVisible = is2k

        // FHD wins when both options fit. For example, 1080×2000 fails the FHD test in both
        // orientations (2000 > 1920) but passes 2K, so 2K is selected. For 1440×2560 both options
        // are hidden, nothing is re-selected and quality keeps its previous value.
        if (binding.layoutHd.isVisible) {
            setSelection(ColorBackground.QUALITY_FHD)
        } else if (binding.layout2k.isVisible) {
            setSelection(ColorBackground.QUALITY_2K)
        }
    }

    /**
     * The description texts are visible only when pro is false.
     */
    fun setPro(pro: Boolean) {
        binding.tvHdDes.isVisible = !pro
        binding.tv2kDes.isVisible = !pro
    }
}
