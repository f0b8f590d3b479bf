/*
 * Provides two shared single-argument function objects. Type 0 casts its argument to
 * CachedOutlineMask and any other type casts it to ImageRequest; neither returns a value.
 */
package ixvelio.app.remove.melvovan.screen.home.view

import coil.request.ImageRequest
import kotlin.jvm.internal.Lambda
import galrelor.CachedOutlineMask

class ConsumerLambda(@JvmField val type : Int) : Lambda<Unit>(1), Function1<Any, Unit> {

    companion object {
        @JvmField
        val CONSUMER0 = ConsumerLambda(0)

        @JvmField
        val CONSUMER1 = ConsumerLambda(1)
    }

    // Both variants ignore their argument
    override fun invoke(p1: Any) {
        // A mismatched argument throws ClassCastException, so each instance must only receive its
        // own type.
        if(type == 0) {
            (p1 as CachedOutlineMask)
        } else {
            (p1 as ImageRequest)
        }
    }
}
