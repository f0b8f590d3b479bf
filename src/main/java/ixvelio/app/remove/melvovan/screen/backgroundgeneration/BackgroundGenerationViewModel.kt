/*
 * Prepares templates around one cut-out image and has the inherited generator make each
 * background. loadData must run once removedImageData is set: it measures the cut-out for
 * aspectRatio and cutOutRatio, which the generating methods read, and it publishes the
 * remote-config templates. regenerate and onTemplatesGenerated pass templates back through
 * regenerateTemplates.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.content.Context
import app.imagesave.AppConfig
import app.imagesave.ImageUtils
import com.google.gson.reflect.TypeToken
import geometry.ConceptMapper
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Background
import ixvelio.app.remove.melvovan.data.template.Concept
import ixvelio.app.remove.melvovan.data.template.Image
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import network.AppPreferences
import org.koin.core.context.GlobalContext

/** Generates the background templates behind the cut-out, at most four at a time. */
class BackgroundGenerationViewModel(
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferences: AppPreferences,
) : BackgroundGenerator(imageUtils, subscriptionRepository, context, preferences) {

    /**
     * Resolves all four dependencies from Koin's global container by type, so they must be
     * registered before this constructor runs.
     */
    constructor() : this(GlobalContext.get().get(), GlobalContext.get().get(), GlobalContext.get().get(), GlobalContext.get().get())

    lateinit var removedImageData: RemovedImageData

    /** The photo's own size until a resize. */
    lateinit var aspectRatio: AspectRatio

    /**
     * Null until loadData sets it, so null means not loaded, while an empty list means the config
     * gave no templates.
     */
    val backgroundTemplates = MutableStateFlow<List<Template>?>(null)

    private val _categories = MutableStateFlow<List<MelvoVanHomeTemplateCategory>>(emptyList())
    val categories = _categories.asStateFlow()

    var requestedTemplates: List<Template>? = null
        private set

    /**
     * Reads requestedTemplates; assigning null stores an empty list and an empty category instead.
     */
    var templates: List<Template>?
        get() = requestedTemplates
        set(value) = updateRequestedTemplates(value.orEmpty())

    fun updateRequestedTemplates(templates: List<Template>) {
        requestedTemplates = templates
        _categories.value = listOf(MelvoVanHomeTemplateCategory(id = CATEGORY_ID, items = templates))
    }

    suspend fun loadData() {
        // If the bitmap can't be loaded, this returns before aspectRatio, cutOutRatio or
        // backgroundTemplates are set.
        val cutOut = bitmapHandler.loadFromUri(removedImageData.rmbgUri) ?: return
        aspectRatio = AspectRatio(cutOut.width, cutOut.height)
        cutOutRatio = cutOut.width.toFloat() / cutOut.height
        val type = object : TypeToken<List<Template>>() {}.type
        // Gson returns null for an empty config value, which falls back to an empty list.
        val list: List<Template> = AppConfig.gson.fromJson(AppConfig.remoteConfig().getString(TEMPLATES_KEY), type) ?: emptyList()
        backgroundTemplates.value = list.map { it.copy(concepts = listOf(cutOutConcept())) }
        loadMoreTemplates()
    }

    private var cutOutRatio = 1f

    private fun cutOutConcept(): Concept {
        val size = ConceptMapper.computeSize(cutOutRatio, aspectRatio.width, aspectRatio.height)
        return Concept(id = "cut_out", image = Image(removedImageData.rmbgUri.toString(), width = size.width, height = size.height), isReplaceable = true)
    }

    /** A failed generation keeps no image. */
    suspend fun generateTemplates(source: List<Template>): List<Template> = source.map { template ->
        val cutOut = cutOutConcept().image!!
        // A template without a background or style id sends an empty id, and the cut-out size is
        // truncated to whole numbers, e.g. 512.8 becomes 512.
        val image = generateBackground(
            template.background?.generationStyleId.orEmpty(), aspectRatio, removedImageData.rmbgUri,
            cutOut.width.toInt(), cutOut.height.toInt(), removedImageData.maskUri,
        )
        template.copy(aspectRatio = aspectRatio, background = (template.background ?: Background()).copy(image = image))
    }

    suspend fun regenerate() {
        // Rebuilds every requested template for the current aspectRatio with a freshly sized
        // cut-out, so a resize reaches both.
        val resized = requestedTemplates.orEmpty().map { it.copy(aspectRatio = aspectRatio, concepts = listOf(cutOutConcept())) }
        updateRequestedTemplates(resized)
        showLoading(false)
        regenerateTemplates(resized)
        hideLoading()
    }

    suspend fun onTemplatesGenerated(templates: List<Template>) {
        // Only templates still lacking a background image go again; if all of them succeeded, an
        // empty list is passed.
        regenerateTemplates(templates.filter { it.background?.image == null })
    }

    companion object {
        const val TEMPLATES_KEY = "BACKGROUND_GENERATION_TEMPLATES"
        const val CATEGORY_ID = "background_generation"
    }
}
