/*
 * Shows a dialog whose layout is inflated by hand, bound into a ClothItemBinding, sized when it
 * starts and wired to click actions once its view exists. onCreateView must run before
 * onViewCreated, because binding is lateinit and is read there. The close icon only dismisses the
 * dialog, while the try-now button posts a fragment result and then dismisses.
 */
package app.template.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import app.media.dpToPx

import app.ui.binding.ClothItemBinding

import app.ui.onClick as setOnClick

import androidx.viewbinding.ViewBindings.findChildViewById

import ixvelio.app.remove.R

class MelvoVanHomeDialogFragment : DialogFragment() {
    /**
     * Set only in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ClothItemBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // With no parent given, the root is inflated without layout params from a container.
        val root = inflater.inflate(R.layout.dialog_fragment_melvovan_home, null, false)
        // Tracks the view that is looked up, for the error message if it is missing
        var missingId = R.id.btn_try_now
        val btnTryNow = findChildViewById(root, R.id.btn_try_now) as TextView?
        if (btnTryNow != null) {
            // missingId moves forward before each lookup, so the exception below names the first
            // view that was not found.
            missingId = R.id.im_bg
            val imBg = findChildViewById(root, R.id.im_bg) as ImageView?
            if (imBg != null) {
                missingId = R.id.iv_close
                val ivClose = findChildViewById(root, R.id.iv_close) as ImageView?
                if (ivClose != null) {
                    missingId = R.id.tv_des
                    val tvDes = findChildViewById(root, R.id.tv_des) as TextView?
                    if (tvDes != null) {
                        missingId = R.id.tv_title
                        val tvTitle = findChildViewById(root, R.id.tv_title) as TextView?
                        if (tvTitle != null) {
                            // This cast assumes the layout root is a FrameLayout and throws
                            // ClassCastException otherwise.
                            val layout = root as FrameLayout
                            binding = ClothItemBinding(layout, btnTryNow, imBg, ivClose, tvDes, tvTitle)
                            return layout
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // Takes twice the 16dp margin off the screen width, leaving 16dp on each side; if 16dp is
        // 48px, 1080 − 96 = 984.
        val width = (resources.displayMetrics.widthPixels - 16f.dpToPx() * 2)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window background lets the layout's own drawing show instead of the
        // default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Mode 0 only dismisses, and mode 1 posts the "MelvoVanHomeDialogFragment" result before
        // dismissing.
        binding.ivClose.setOnClick(
            MelvoVanDialogClickListener(this@MelvoVanHomeDialogFragment, 0)
        )
        binding.btnTryNow.setOnClick(
            MelvoVanDialogClickListener(this@MelvoVanHomeDialogFragment, 1)
        )
    }

    companion object {
        const val defaultValue = 0
    }
}
