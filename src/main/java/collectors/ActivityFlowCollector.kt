package collectors

import android.view.View
import android.app.Activity
import ixvelio.app.remove.R
import kotlinx.coroutines.flow.FlowCollector

/** Applies a tool screen's flow values to its views (kind 2: the watermark). */
class ActivityFlowCollector(private val activity: Activity, val kind: Int) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.findViewById<View>(R.id.watermark_container)?.visibility = if (value) View.VISIBLE else View.GONE
    }
}
