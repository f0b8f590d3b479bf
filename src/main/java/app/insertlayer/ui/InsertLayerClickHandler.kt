/*
 * Runs one action of InsertLayerBottomSheet, picked by the kind number it was built with, for both
 * view clicks and flow emissions. invoke handles every kind, with kinds 4 and 5 reading the
 * emitted value and any kind above 5 refreshing the title, while handleClick covers only the click
 * kinds 0 to 3.
 */
package app.insertlayer.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View

internal class InsertLayerClickHandler(private val fragment: InsertLayerBottomSheet, private val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val dialog = (fragment.getDialog() as com.google.android.material.bottomsheet.BottomSheetDialog).getBehavior()
                dialog.state = 3
                Bundle()
            }
            1 -> {
                fragment.dismiss()
                Bundle()
            }
            2 -> {
                fragment.dismiss()
                Bundle()
            }
            3 -> {
                fragment.viewModel.backEvent.tryEmit(Unit)
                Bundle()
            }
            4 -> {
                // p1 must be Parcelable, and any other type throws ClassCastException before the
                // sheet dismisses.
                fragment.sendResult(p1 as Parcelable)
                fragment.dismiss()
            }
            // p1 must be a Boolean, and it means show the back button when the STOCK tab is
            // current.
            5 -> fragment.updateBackButton(p1 as Boolean)
            else -> InsertLayerBottomSheet.updateTitle(fragment)
        }
    }

    /**
     * Any kind outside 0 to 3 does nothing here.
     */
    fun handleClick(view: View) {
        when (kind) {
            1 -> {
                fragment.dismiss()
                Bundle()
            }
            2 -> {
                fragment.dismiss()
                Bundle()
            }
            3 -> {
                fragment.viewModel.backEvent.tryEmit(Unit)
                Bundle()
            }
            0 -> {
                val dialog = (fragment.getDialog() as com.google.android.material.bottomsheet.BottomSheetDialog).getBehavior()
                dialog.state = 3
                Bundle()
            }
        }
    }
}
