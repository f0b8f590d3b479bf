package app.remove.lambdas

/**
 * A callback handed to another one; [kind] 18 passes an interstitial's outcome (whether it was
 * shown) on to the watch-ads result.
 */
class CallbackLambda(val kind: Int, val target: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = target(p1)
}
