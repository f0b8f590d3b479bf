/*
 * Turns an action index into a no-argument callback. Index 0 starts the add-new save action. Any
 * other index opens the home screen and then finishes the current activity.
 */
package app.base

import ixvelio.app.remove.screen.home.HomeComposeActivity

class HomeActionHandler(private val activity: BaseToolActivity, private val actionIndex: Int) : () -> Unit {
    override operator fun invoke() {
        dispatchAction()
    }

    private fun dispatchAction() {
        when (actionIndex) {
            0 -> activity.onSaveActionAddNew()
            else -> {
                HomeComposeActivity.start(activity)
                activity.finish()
            }
        }
    }
}
