/*
 * Shows a star-rating dialog and logs an analytics event each time the fragment is created.
 * onCreateView builds a ProStateBinding by hand from views it requires by ID. onViewCreated wires
 * those views to dismissal, to selectRating and to the onRate and onLater callbacks. selectRating
 * updates the five star images and toggles animationView. onDestroyView clears the binding, so
 * later selectRating calls change nothing. onStart sizes the window from the screen width.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import app.ui.binding.ProStateBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import ixvelio.app.remove.R

class RatingDialogFragment : DialogFragment() {
    private var binding: ProStateBinding? = null
    /**
     * Holds the last value passed to selectRating. It starts at 0, so no star is highlighted.
     */
    var rating: Int = 0
    var onRate: (() -> Unit)? = null
    var onLater: (() -> Unit)? = null

    /**
     * This is a no-op once the binding is null. Views in the list that are not ImageViews are
     * skipped by the safe cast.
     */
    fun selectRating(rating: Int) {
        this.rating = rating

        val list = listOf(binding?.imageOne, binding?.imageTwo, binding?.endGuideline, binding?.firstGroup, binding?.secondGroup)
        // Positions below rating are highlighted. For example, rating 3 highlights indices 0 to 2
        // and resets indices 3 and 4 to the normal star.
        list.forEachIndexed { index, imageView ->
            val img = if (index < rating) R.drawable.ic_star_highlight else R.drawable.ic_star_normal
            (imageView as? ImageView)?.setImageResource(img)
        }
        // Exactly 5 hides animationView; secondGroup, the fifth star, stays visible so it can
        // always be chosen. isInvisible keeps its space, so the layout does not shift.
        if (rating == 5) {
            binding?.animationView?.isInvisible = true
            binding?.secondGroup?.isVisible = true
        } else {
            binding?.animationView?.isVisible = true
            binding?.secondGroup?.isVisible = true
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = Bundle()
        // Logged with an empty bundle on every onCreate, so a fragment recreated by the system
        // logs the event again.
        Firebase.analytics.logEvent("POPUP_RATE_APP_LAUNCH", bundle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        val view = inflater.inflate(R.layout.dialog_rating, container, false)

        // Looks up a child view, failing with its resource name when the layout lacks it
        @Suppress("UNCHECKED_CAST")
        fun <T : View> findRequired(id: Int): T {
            // The resource name in the exception points straight to the view the layout lacks.
            return ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        val btnClose: ImageButton = findRequired(R.id.btnClose)
        val btnExit: LinearLayout = findRequired(R.id.btnExit)
        val btnRate: LinearLayout = findRequired(R.id.btnRate)
        val btnStar1: ImageView = findRequired(R.id.btnStar1)
        val btnStar2: ImageView = findRequired(R.id.btnStar2)
        val btnStar3: ImageView = findRequired(R.id.btnStar3)
        val btnStar4: ImageView = findRequired(R.id.btnStar4)
        val btnStar5: ImageView = findRequired(R.id.btnStar5)
        val lottieStar: LottieAnimationView = findRequired(R.id.lottieStar)
        val tvCancel: TextView = findRequired(R.id.tvCancel)
        val tvConfirm: TextView = findRequired(R.id.tvConfirm)
        val tvRatingBody: TextView = findRequired(R.id.tvRatingBody)
        val tvRatingTitle: TextView = findRequired(R.id.tvRatingTitle)
        // The layout root must be a ConstraintLayout; any other type makes this cast throw.
        val root = view as ConstraintLayout
        // The views are passed in this order, matching the constructor's parameter order.
        binding = ProStateBinding(
            root, btnClose, btnExit, btnRate, btnStar1, btnStar2, btnStar3, btnStar4, btnStar5,
            lottieStar, tvCancel, tvConfirm, tvRatingBody, tvRatingTitle
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early if onCreateView did not set a binding, so no listeners are attached.
        val binding = this.binding ?: return
        binding.actionButton.setOnClickListener { dismiss() }
        binding.buttonRow.apply {
            setOnClickListener {
                dismiss()
                onLater?.invoke()
            }
            // This row shows only when onRate was set before the view was created.
            isVisible = onRate != null
        }
        binding.startGuideline.setOnClickListener(RatingPopupClickListener(this, 2))
        binding.imageOne.setOnClickListener { selectRating(1) }
        binding.imageTwo.setOnClickListener { selectRating(2) }
        binding.endGuideline.setOnClickListener { selectRating(3) }
        binding.firstGroup.setOnClickListener { selectRating(4) }
        binding.secondGroup.setOnClickListener { selectRating(5) }
        // Dismisses first, then runs onRate.
        binding.animationView.setOnClickListener { dismiss(); onRate?.invoke() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The window is the screen width minus margin_2 on each side. For example, 1080 px with a
        // 48 px margin gives 984 px.
        val params = resources.displayMetrics.run { widthPixels - 2 * resources.getDimensionPixelSize(R.dimen.margin_2) }
        // Applied after super.onStart, once the dialog window exists.
        dialog?.window?.setLayout(params, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
