package passporthome

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.milevio.HomeClickActions
import app.milevio.NorviTraResultHandler
import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity

/** The home's buttons: 0 premium plans, 1 settings, 2 back, any other kind the image picker. */
typealias HomeScreenAction = HomeClickActions

/** The home's activity results: 0 the removed background, any other kind a picked image. */
@Suppress("FunctionName")
fun HomeResultCallback(activity: NorviTraHomeComposeActivity, type: Int): ActivityResultCallback<ActivityResult> {
    val handler = NorviTraResultHandler(activity, type)
    return ActivityResultCallback { handler.onActivityResult(it) }
}

/** A template chosen on the home (kind 0) or on the full template list (kind 1). */
class HomeScreenCallback(
    private val activity: NorviTraHomeComposeActivity,
    private val kind: Int,
) : (PassportTemplate) -> Unit {
    override fun invoke(template: PassportTemplate) {
        activity.onTemplateSelected(template)
    }
}

/** Routes: "home" (the start) and "templates" (the full list). */
@Composable
fun NorviTraHomeNavHost(activity: NorviTraHomeComposeActivity) {
    val navController = rememberNavController()
    NavHost(navController, startDestination = "home") {
        composable("home") { activity.HomeRoute(navController) }
        composable("templates") { activity.TemplatesRoute(navController) }
    }
}
