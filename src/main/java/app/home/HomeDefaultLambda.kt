/*
 * Supplies default callbacks. Kinds 0 to 4 do nothing, kind 5 throws IllegalStateException
 * reporting missing analytics, and any other kind reports a missing navigator.
 */
package app.home

class HomeDefaultLambda(val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1, 2, 3, 4 -> Unit
            5 -> error("HomeAnalytics is not provided")
            else -> error("HomeNavigator is not provided")
        }
    }

    companion object {
        val noopFirst = HomeDefaultLambda(0)
        val noopSecond = HomeDefaultLambda(1)
        val noopThird = HomeDefaultLambda(2)
        val noopFourth = HomeDefaultLambda(3)
        val noopFifth = HomeDefaultLambda(4)
        val missingAnalytics = HomeDefaultLambda(5)
        val missingNavigator = HomeDefaultLambda(6)
    }
}
