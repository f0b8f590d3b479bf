package app.remove.lambdas

/** [kind] 18 passes whether an interstitial was shown on to the watch-ads result. */
class CallbackLambda(val kind: Int, val target: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = target(p1)
}
