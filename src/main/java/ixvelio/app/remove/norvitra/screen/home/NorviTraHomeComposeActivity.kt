/*
 * Hosts the Compose home flow. onCreate sets NorviTraHomeNavHost as content, clears the credit
 * flag and loads templates off the main thread. It then reads an image Uri from the launching
 * intent into pendingUri, and onNewIntent does the same for later intents. The home and templates
 * routes share one view model. When a template is chosen, onTemplateSelected stores it and, after
 * a permission request, either sends the pending image straight to
 * NorviTraRemoveBackgroundActivity or runs a home action. launchRemoveBackground does nothing
 * until selectedTemplate is set.
 */
package ixvelio.app.remove.norvitra.screen.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.base.BaseToolActivity
import app.base.SubscriptionViewModel
import common.PassportTemplatesScreen
import common.getUri
import extensions.setStatusBarColor
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import passporthome.HomeResultCallback
import passporthome.HomeScreenAction
import passporthome.HomeScreenCallback
import passporthome.NorviTraHomeNavHost
import passporthome.NorviTraHomeViewModel
import core.AppContext
import ixvelio.app.remove.R
import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemoveBackgroundActivity
import ixvelio.app.remove.screen.picker.PermissionHelper
import util.SnapEditPrefs.putBoolean
import ui.NorviTraHomeScreen
import ui.makeStatusBarTransparent

class NorviTraHomeComposeActivity : BaseToolActivity() {

    val viewModel: NorviTraHomeViewModel by koinViewModel()

    val imagePicker = PermissionHelper(this)

    // Pending image Uri waiting for template selection
    var pendingUri: Uri? = null

    // Currently selected template
    var selectedTemplate: PassportTemplate? = null

    /**
     * Registered in a field initializer so registration happens before the activity starts, which
     * the result API requires; the same holds for pickImageLauncher.
     */
    val removeBackgroundLauncher2: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HomeResultCallback(this, 0),
    )

    val pickImageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HomeResultCallback(this, 1),
    )

    @Composable
    fun HomeRoute(navController: NavHostController) {
        // Runs on every composition of this route, restoring the transparent bar after the
        // templates route has set a white one.
        makeStatusBarTransparent(this)
        NorviTraHomeScreen(
            viewModel,
            { navController.navigate("templates") },
            HomeScreenCallback(this, 0),
            HomeScreenAction(this, 0),
            HomeScreenAction(this, 1),
            HomeScreenAction(this, 2),
        )
    }

    @Composable
    fun TemplatesRoute(navController: NavHostController) {
        setStatusBarColor(this, R.color.white, true)
        PassportTemplatesScreen(viewModel, navController, HomeScreenCallback(this, 1))
    }

    fun onTemplateSelected(template: PassportTemplate) {
        selectedTemplate = template
        val uri = pendingUri
        if (uri != null) {
            // An image was shared before the template was chosen; use it directly
            pendingUri = null
            // pendingUri is cleared before the asynchronous permission result arrives, so a later
            // selection does not resend the same image; the local uri keeps it for the callback.
            imagePicker.requestPermissions({ granted -> if (granted) launchRemoveBackground(uri) }, false)
        } else {
            // No image is waiting, so the home action runs only once permission is granted; a
            // denial does nothing.
            imagePicker.requestPermissions({ granted -> if (granted) HomeScreenAction(this, 3)() }, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            NorviTraHomeNavHost(this@NorviTraHomeComposeActivity)
        }
        makeStatusBarTransparent(this)

        val homeViewModel = viewModel
        homeViewModel.setEnoughCredit(false)
        // viewModelScope keeps the load running across configuration changes instead of tying it
        // to this activity instance.
        homeViewModel.viewModelScope.launch(Dispatchers.IO) {
            homeViewModel.loadTemplates()
        }

        readImageUri(intent)

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readImageUri(intent)
    }

    /**
     * A stream Uri on the given intent wins. Its extra is removed so the same intent cannot yield
     * it again, for example after recreation. Otherwise the "uri" query parameter of the given
     * intent is parsed, and the result is null when it is absent.
     */
    fun readImageUri(intent: Intent?) {
        val streamUri = intent?.getUri()
        // Example: a share carrying EXTRA_STREAM yields that stream, and a link whose uri query
        // parameter holds an encoded content Uri yields the decoded Uri. With neither, pendingUri
        // becomes null and drops any earlier pending image.
        pendingUri = if (intent != null && streamUri != null) {
            intent.removeExtra(Intent.EXTRA_STREAM)
            streamUri
        } else {
            intent?.data?.getQueryParameter("uri")?.let { Uri.parse(it) }
        }
    }

    override fun getToolHelper(): SubscriptionViewModel = viewModel

    fun launchRemoveBackground(uri: Uri?) {
        // Without a chosen template nothing launches, so onImagePicked before any selection is
        // silently ignored.
        val template = selectedTemplate ?: return
        val intent = Intent(this, NorviTraRemoveBackgroundActivity::class.java)
            .putExtra("template", template)
        // The Uri may be null; the removal screen then marks the removal as failed without
        // processing it.
        intent.setData(uri)
        removeBackgroundLauncher2.launch(intent)
    }

    companion object {
        const val INDEX = 0
    }

    override fun onDestroy() {
        // Written on every destroy, including recreation for configuration changes.
        putBoolean(AppContext.get(), "first_launch", false)
        super.onDestroy()
    }

    /** A picked image goes on to the background removal with the chosen template. */
    fun onImagePicked(uri: Uri) {
        launchRemoveBackground(uri)
    }
}
