package app.listener

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import kotlin.jvm.functions.Function1

/** Hands on whether the user asked to see the plans (bundle_see_all_plan in "premium_result"). */
class FragmentResultCallback(private val kind: Int, private val callback: Function1<Any?, Any?>) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        callback.invoke(result.getBoolean("bundle_see_all_plan"))
    }
}
