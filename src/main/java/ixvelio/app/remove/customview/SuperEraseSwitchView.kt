/*
 * A rounded switch row that inflates its layout, checks that the diamond icon, switch, "new" tag
 * and title exist, and wraps them in a binding. Callers wire clicks through
 * setOnSwitchClickListener and push the checked state through setSuperEraseChecked, while the
 * background drawable is set once at construction.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.binding.HomeTemplateEmptyItemBinding
import app.ui.listeners.ClickHandler
import androidx.viewbinding.ViewBindings

import ixvelio.app.remove.R

class SuperEraseSwitchView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    @JvmField
    val binding: HomeTemplateEmptyItemBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.super_erase_switch_view, this)
        // A missing id throws a NullPointerException carrying the full resource name, so
        // construction fails rather than leaving a partial binding.
        val diamondIcon = ViewBindings.findChildViewById(this, R.id.super_erase_icon_diamond) as ImageView?
            ?: throw missingViewError(R.id.super_erase_icon_diamond)
        val superEraseSwitch = ViewBindings.findChildViewById(this, R.id.super_erase_switch) as SwitchCompat?
            ?: throw missingViewError(R.id.super_erase_switch)
        val tagNew = ViewBindings.findChildViewById(this, R.id.super_erase_tag_new) as TextView?
            ?: throw missingViewError(R.id.super_erase_tag_new)
        val title = ViewBindings.findChildViewById(this, R.id.super_erase_title) as TextView?
            ?: throw missingViewError(R.id.super_erase_title)
        binding = HomeTemplateEmptyItemBinding(this, diamondIcon, superEraseSwitch, tagNew, title)
        setBackgroundResource(R.drawable.bg_super_erase_layout)
    }

    private fun missingViewError(id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    fun setOnSwitchClickListener(onClickListener: OnClickListener) {
        (binding.actionView as SwitchCompat).setOnClickListener(onClickListener)
        // The same call also makes the whole container clickable through a ClickHandler built with
        // this view and 14, so the container has no click handling until this method runs.
        setOnClickListener(ClickHandler(this, 14))
    }

    /**
     * SwitchCompat.setChecked fires any OnCheckedChangeListener but not the click listener set
     * above. The cast fails if actionView is not a SwitchCompat.
     */
    fun setSuperEraseChecked(checked: Boolean) {
        (binding.actionView as SwitchCompat).isChecked = checked
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
