package adapters

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyTouchHelper

/** Swipe callbacks that hand the swiped row's position to [onSwiped]. */
class LambdaAdapter(private val onSwiped: (Int) -> Unit) : EpoxyTouchHelper.SwipeCallbacks<EpoxyModel<*>>() {
    override fun onSwipeCompleted(model: EpoxyModel<*>, itemView: View?, position: Int, direction: Int) {
        onSwiped(position)
    }
}
