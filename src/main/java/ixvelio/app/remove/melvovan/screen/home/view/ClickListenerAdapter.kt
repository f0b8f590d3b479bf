package ixvelio.app.remove.melvovan.screen.home.view

import android.view.View

/**
 * Both branches do the same thing, so variant has no effect. A click is dropped when the host has
 * no listener.
 */
class ClickListenerAdapter(private val host: HomeTemplateTitleView, private val variant: Int) :
    Function1<View, Unit> {
    override fun invoke(p1: View) {
        // Every variant forwards the click to the host's listener.
        when (variant) {
            0 -> host.clickListener?.onClick(p1)
            else -> host.clickListener?.onClick(p1)
        }
    }
}
