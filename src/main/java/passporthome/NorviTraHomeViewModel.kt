/*
 * Holds the passport home's state in two StateFlows the UI can collect: the template list and a
 * credit flag. loadTemplates fills the list through PassportTemplateLoader, and setEnoughCredit
 * writes the flag.
 */
package passporthome

import android.content.Context
import app.base.SubscriptionViewModel
import app.imagesave.ImageUtils
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import network.AppPreferences
import passport.PassportTemplateLoader

/** The passport home's state: its templates and whether the user has credit enough. */
class NorviTraHomeViewModel(
    val templateLoader: PassportTemplateLoader,
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferences: AppPreferences,
) : SubscriptionViewModel(imageUtils, subscriptionRepository, context, preferences) {

    /**
     * Empty until a successful loadTemplates.
     */
    val templates = MutableStateFlow<List<PassportTemplate>>(emptyList())

    /**
     * Starts false until setEnoughCredit is called.
     */
    val enoughCredit = MutableStateFlow(false)

    fun setEnoughCredit(enough: Boolean) {
        enoughCredit.value = enough
    }

    /** The templates from remote config, else the bundled ones (PassportTemplateLoader). */
    @Suppress("UNCHECKED_CAST")
    fun loadTemplates() {
        val result: CustomResult<*> = PassportTemplateLoader.loadTemplates()
        // On any result other than Success the list is left as it was, so a failed load keeps what
        // was shown before (empty at first).
        if (result is CustomResult.Success) {
            templates.value = result.data as List<PassportTemplate>
        }
    }
}
