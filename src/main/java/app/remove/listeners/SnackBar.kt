/*
 * Shows a transient message card over an activity's window and removes it again. show builds a
 * SnackMessageView, binds its inflated layout, fills in the icon, message and color, and adds it
 * to the window's decor view. Once the view is about to draw, it fades in and, for a positive
 * duration, schedules an automatic dismiss. dismiss cancels any pending timer, fades the view out,
 * reports either the tap-close event or the auto-dismiss event depending on closedByTap, and
 * removes the view afterwards. The lateinit views and animations are set only by show, so dismiss
 * depends on show having attached the card first.
 */
package app.remove.listeners

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import app.ui.binding.HomeTemplateEmptyItemBinding
import app.face.AnalyticsEvent
import androidx.core.view.doOnPreDraw
import ixvelio.app.remove.R
import androidx.viewbinding.ViewBindings
import android.view.View

class SnackBar(builder: ToastBuilder) {
    lateinit var snackMessageView: SnackMessageView
    /**
     * Builder values are copied once at construction, so later changes to the builder do not
     * affect this instance.
     */
    private val message: String = builder.message
    private val icon: Int = builder.icon
    private val color: Int = builder.type.color
    private val duration: Long = builder.duration
    private val onShowListener: AnalyticsEvent? = builder.launchEvent
    private val onActionListener: AnalyticsEvent? = builder.tapCloseEvent
    private val onDismissListener: AnalyticsEvent? = builder.autoDismissEvent

    lateinit var enterAnimation: Animation
    lateinit var exitAnimation: Animation

    lateinit var rootView: ViewGroup

    /**
     * Kept as a single instance so dismiss can remove exactly the callback that show posted.
     */
    private val dismissRunnable = Runnable { dismiss() }

    /**
     * Set by the close button before dismiss so the exit animation reports the tap event rather
     * than the auto-dismiss event.
     */
    private var closedByTap = false

    fun dismiss() {
        // Cancels a pending timed dismiss, so a tap before the timeout does not run dismiss a
        // second time.
        rootView.removeCallbacks(dismissRunnable)
        exitAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // The dismiss or tap-close listener fires when the fade-out starts, not when the
                // view is removed.
                if (closedByTap) onActionListener?.invoke() else onDismissListener?.invoke()
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Posting defers removal out of the animation callback instead of changing the
                // view hierarchy while the animation finishes.
                rootView.post {
                    // The activity's window may have been detached between the post and its run.
                    if (rootView.isAttachedToWindow) {
                        snackMessageView.clearAnimation()
                        rootView.removeView(snackMessageView)
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation?) = Unit
        })

        snackMessageView.startAnimation(exitAnimation)
    }

    companion object {

        @JvmStatic
        fun show(snackBar: SnackBar, activity: Activity) {
            val snackMessageView = SnackMessageView(activity)
            // Inflating against snackMessageView without attaching takes layout params from it;
            // the view is then added explicitly.
            val view = LayoutInflater.from(activity).inflate(
                R.layout.snack_message_view,
                snackMessageView,
                false
            )
            snackMessageView.addView(view)

            // Binds the inflated layout, failing on the first missing view
            snackMessageView.binding = run {
                // missingId advances after each successful lookup so the error names the first
                // absent view: with the icon and message found but no primary action, it names
                // tsbPrimaryAction.
                var missingId = R.id.tsbIcon
                val tsbIcon = ViewBindings.findChildViewById<View>(view, R.id.tsbIcon) as AppCompatImageView?
                if (tsbIcon != null) {
                    missingId = R.id.tsbMessage
                    val tsbMessage = ViewBindings.findChildViewById<View>(view, R.id.tsbMessage) as TextView?
                    if (tsbMessage != null) {
                        missingId = R.id.tsbPrimaryAction
                        val tsbPrimaryAction = ViewBindings.findChildViewById<View>(view, R.id.tsbPrimaryAction) as AppCompatImageButton?
                        if (tsbPrimaryAction != null) {
                            missingId = R.id.tsbRoot
                            val tsbRoot = ViewBindings.findChildViewById<View>(view, R.id.tsbRoot) as CardView?
                            if (tsbRoot != null) {
                                // The layout root must be a FrameLayout, or this cast throws
                                // ClassCastException.
                                return@run HomeTemplateEmptyItemBinding(
                                    view as FrameLayout,
                                    tsbIcon,
                                    tsbMessage,
                                    tsbPrimaryAction,
                                    tsbRoot
                                )
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }

            snackBar.snackMessageView = snackMessageView

            snackMessageView.setIcon(snackBar.icon)
            snackMessageView.setMessage(snackBar.message)
            snackMessageView.setColor(snackBar.color)

            snackMessageView.setOnClosePressedListener {
                snackBar.closedByTap = true
                snackBar.dismiss()
            }

            // Without a window nothing is attached, and rootView and the animations stay
            // uninitialized.
            val decorView = if (activity.window == null) null else activity.window.decorView as ViewGroup
            decorView?.let {
                snackBar.rootView = decorView

                snackBar.exitAnimation = AnimationUtils.loadAnimation(
                    activity,
                    com.karumi.dexter.R.anim.abc_fade_out
                )
                snackBar.enterAnimation = AnimationUtils.loadAnimation(
                    activity,
                    com.karumi.dexter.R.anim.abc_fade_in
                ).also {
                    // The fade-in is shortened to 100 ms.
                    it.duration = 100L
                }

                decorView.addView(snackMessageView)
                // Starting the fade-in and the timer on the first pre-draw makes the duration
                // count from when the card is about to be drawn.
                snackBar.rootView.doOnPreDraw {
                    snackMessageView.startAnimation(snackBar.enterAnimation)

                    // A duration of zero or less schedules no automatic dismiss, so the card stays
                    // until the close button is tapped.
                    if (snackBar.duration > 0) {
                        snackBar.rootView.postDelayed(
                            snackBar.dismissRunnable,
                            snackBar.duration
                        )
                    }
                }
                // The show event fires right after the view is added, before the pre-draw fade-in
                // starts.
                snackBar.onShowListener?.invoke()
            }
        }
    }
}
