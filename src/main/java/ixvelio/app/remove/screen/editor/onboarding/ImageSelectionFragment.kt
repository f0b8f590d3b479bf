/*
 * Shows six demo pictures from the app's assets and turns each one into a choice that starts
 * navigation with its index. onCreateView inflates the layout and looks up each required child in
 * a fixed order. It packs them into a ManualToolsBinding, or fails at once if any child is absent.
 * onViewCreated loads the pictures and routes every click through EditorSelectionClickListener
 * with this fragment and an integer. navigateToDemo turns an index into a ToEditorDirections
 * action.
 */
package ixvelio.app.remove.screen.editor.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import coil.load
import com.google.android.material.imageview.ShapeableImageView
import app.ui.binding.ManualToolsBinding
import app.remove.editor.EditorSelectionClickListener
import app.remove.editor.ToEditorDirections
import ixvelio.app.remove.R
import androidx.viewbinding.ViewBindings

class ImageSelectionFragment : Fragment() {

    /**
     * Non-null only from a successful onCreateView until onDestroyView. A fragment can outlive its
     * view, so clearing this keeps destroyed views from being retained.
     */
    private var _binding: ManualToolsBinding? = null
    /**
     * requireNotNull throws IllegalArgumentException when this is read outside that window, so a
     * late callback fails loudly instead of touching a dead view.
     */
    val binding get() = requireNotNull(_binding)

    override fun onCreateView(
        i: LayoutInflater,
        c: ViewGroup?,
        b: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing the container still lets its layout parameters apply.
        val view = i.inflate(R.layout.fragment_image_selection, c, false)
        // Tracks the id of the view being looked up, for the error message
        var missingId = R.id.image1
        // findChildViewById returns null when no child has the id, and the nullable cast keeps
        // that null. A view of another class would throw ClassCastException instead.
        val image1 = ViewBindings.findChildViewById(view, R.id.image1) as ShapeableImageView?
        if (image1 != null) {
            // Updated just before each lookup so that a failure names that view. If image1 and
            // image2 are found and image3 is absent, missingId ends as R.id.image3.
            missingId = R.id.image2
            val image2 = ViewBindings.findChildViewById(view, R.id.image2) as ShapeableImageView?
            if (image2 != null) {
                missingId = R.id.image3
                val image3 = ViewBindings.findChildViewById(view, R.id.image3) as ShapeableImageView?
                if (image3 != null) {
                    missingId = R.id.image4
                    val image4 = ViewBindings.findChildViewById(view, R.id.image4) as ShapeableImageView?
                    if (image4 != null) {
                        missingId = R.id.image5
                        val image5 = ViewBindings.findChildViewById(view, R.id.image5) as ShapeableImageView?
                        if (image5 != null) {
                            missingId = R.id.image6
                            val image6 = ViewBindings.findChildViewById(view, R.id.image6) as ShapeableImageView?
                            if (image6 != null) {
                                missingId = R.id.title
                                val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                                if (title != null) {
                                    missingId = R.id.toolbar
                                    val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as Toolbar?
                                    if (toolbar != null) {
                                        // The inflated root is cast directly, so the layout's root
                                        // element must be a ConstraintLayout.
                                        _binding = ManualToolsBinding(
                                            view as ConstraintLayout, image1, image2, image3, image4, image5,
                                            image6, title, toolbar,
                                        )
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full
        // "package:type/entry" form, e.g. "ixvelio.app.remove:id/image3", so the message names
        // the layout entry to check.
        val resourceName = view.resources.getResourceName(missingId)
        // Failing here stops view creation outright, so onViewCreated never runs against a partial
        // binding.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Runs only after onCreateView returned a view, so binding is set. Coil's load extension
     * starts each asset request asynchronously. The clicks share one listener type, told apart by
     * the integer: image1 through image6OrImageContainer get 0 through 5, and the toolbar's
     * navigation icon gets 6.
     */
    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        (binding.image1 as ShapeableImageView).load("file:///android_asset/supererase/images/super_earse_demo_1.webp")
        (binding.image2 as ShapeableImageView).load("file:///android_asset/supererase/images/super_earse_demo_2.webp")
        (binding.image3 as ShapeableImageView).load("file:///android_asset/supererase/images/super_earse_demo_3.webp")
        (binding.image4OrSave as ShapeableImageView).load("file:///android_asset/supererase/images/super_earse_demo_4.webp")
        (binding.image5OrSelectPhoto as ShapeableImageView).load("file:///android_asset/supererase/images/super_earse_demo_5.webp")
        (binding.image6OrImageContainer as ShapeableImageView).load("file:///android_asset/supererase/images/super_earse_demo_6.webp")
        (binding.image1 as ShapeableImageView).setOnClickListener(EditorSelectionClickListener(this, 0))
        (binding.image2 as ShapeableImageView).setOnClickListener(EditorSelectionClickListener(this, 1))
        (binding.image3 as ShapeableImageView).setOnClickListener(EditorSelectionClickListener(this, 2))
        (binding.image4OrSave as ShapeableImageView).setOnClickListener(EditorSelectionClickListener(this, 3))
        (binding.image5OrSelectPhoto as ShapeableImageView).setOnClickListener(EditorSelectionClickListener(this, 4))
        (binding.image6OrImageContainer as ShapeableImageView).setOnClickListener(EditorSelectionClickListener(this, 5))
        (binding.toolbar as Toolbar).setNavigationOnClickListener(EditorSelectionClickListener(this, 6))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views; from here until the next onCreateView, binding throws.
        _binding = null
    }

    /**
     * Passes the index unchanged to ToEditorDirections. findNavController throws
     * IllegalStateException when the fragment is not inside a navigation host.
     */
    fun navigateToDemo(i: Int) {
        findNavController().navigate(ToEditorDirections(i))
    }

    companion object {
        /**
         * Equals the index given to the first image's listener.
         */
        const val DEFAULT_INDEX = 0
    }
}
