package ixvelio.app.remove.screen.photoeditor.filter

import com.airbnb.epoxy.ModelCollector

/**
 * The model DSL of the filter menu, as Epoxy's processor writes it: each call builds a fresh model,
 * applies the initializer, then adds it to the collector being built.
 */
fun ModelCollector.filterItemNone(modelInitializer: FilterItemNoneViewModel.() -> Unit) {
    add(FilterItemNoneViewModel().apply(modelInitializer))
}

fun ModelCollector.filterItemView(modelInitializer: FilterItemViewModel.() -> Unit) {
    add(FilterItemViewModel().apply(modelInitializer))
}
