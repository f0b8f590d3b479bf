/*
 * Adapts a one-argument callback to the fragment: kind 0 shows a category list, and any other kind
 * logs a back click and closes the screen.
 */
package app.melvovan.templatecategory

import android.view.View
import extensions.clickBack
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory

class CategoryCallback(
	private val owner: TemplateCategoryFragment,
	private val kind: Int
) : Function1<Any?, Unit> {
	override fun invoke(it: Any?) {
		when (kind) {
			0 -> owner.showCategories(it as List<MelvoVanHomeTemplateCategory>)
			else -> { it as View
				owner.analytics.clickBack().send()
				owner.closeScreen() }
		}
	}
}
