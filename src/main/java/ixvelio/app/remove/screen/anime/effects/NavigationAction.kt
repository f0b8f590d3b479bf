/*
 * A no-argument callback whose index picks the action. Index 0 opens AnimeResultActivity with the
 * activity's intent extras through resultLauncher. Any other index opens the premium plan screen.
 */
package ixvelio.app.remove.screen.anime.effects

import android.content.Intent
import app.core.AppLauncher
import app.extensions.copyExtrasFrom
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity

class NavigationAction(private val activity: EffectSelectionActivity, private val index: Int) :
    () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> {
                val resultIntent = Intent(activity, AnimeResultActivity::class.java)
                resultIntent.copyExtrasFrom(activity.intent)
                activity.resultLauncher.launch(resultIntent)
            }
            else -> activity.startActivity(
                AppLauncher.createPremiumPlanIntent(activity, "select_anime_effect")
            )
        }
    }
}
