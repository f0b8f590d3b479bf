/*
 * Builds the Epoxy list of resize templates and marks the selected one. Setting items, callback or
 * selectedTemplate schedules a model rebuild. A tap first updates the selection, then notifies the
 * callback.
 */
package ixvelio.app.remove.melvovan.screen.editor.resize

import android.view.View
import com.airbnb.epoxy.EpoxyController
import kotlin.math.max
import kotlin.properties.Delegates
import ixvelio.app.remove.melvovan.data.template.Template

class ResizeController : EpoxyController() {

	var items: List<Template> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }
	var callback: ((Template) -> Unit)? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }
	var selectedTemplate: Template? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }

	override fun buildModels() {
		// The smallest ratio among the non-original templates sets a shared size string, floored
		// at 0.25. For example, a min of 0.5625 gives "56:100", and 0.1 gives "25:100". It is null
		// if only the original is present.
		val maxDimension = items
			.filter { template -> template.id != "Template_Original_Id" }
			.minByOrNull { it.aspectRatio.ratio }
			?.let { (max(it.aspectRatio.ratio, 0.25F) * 100).toInt() }
			?.let { "$it:100" }
		items.forEach { template ->
			with(ResizeAspectItemModel()) {
				id(template.toString())
				item(template)
				gridCol("4.5")
				this.maxDimension(maxDimension)
				// Selection is decided by equality with selectedTemplate, so the highlight follows
				// equal templates.
				itemSelected(this@ResizeController.selectedTemplate == template)
				clickListener(View.OnClickListener {
					onTemplateClick(template)
				})
				addTo(this@ResizeController)
			}
		}
	}

	private fun onTemplateClick(template: Template) {
		// Setting the selection schedules a rebuild before the activity hears of the tap.
		selectedTemplate = template
		callback?.invoke(template)
	}

}
