/*
 * Epoxy builders for the two color item views: each creates a model, runs the given initializer on
 * it, then adds it.
 */
package ixvelio.app.remove.screen.photoeditor.text.input

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.textAddColorItemView(modelInitializer: TextAddColorItemViewModelBuilder.() -> Unit) {
    add(TextAddColorItemViewModel_().apply(modelInitializer))
}

fun ModelCollector.textColorItemView(modelInitializer: TextColorItemViewModelBuilder.() -> Unit) {
    add(TextColorItemViewModel_().apply(modelInitializer))
}
