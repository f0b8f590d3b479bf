package app.listener

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import kotlin.jvm.functions.Function1

/**
 * Hands a premium prompt's result (posted under "premium_result") on to [callback]: whether the
 * user asked to see the plans (bundle_see_all_plan). [kind] tells the callers' uses apart.
 */
class FragmentResultCallback(private val kind: Int, private val callback: Function1<Any?, Any?>) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        callback.invoke(result.getBoolean("bundle_see_all_plan"))
    }
}
