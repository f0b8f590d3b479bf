package ixvelio.app.remove.screen.photoeditor.filter

import com.airbnb.epoxy.ModelCollector

/** The filter menu's model DSL, as Epoxy's processor writes it. */
fun ModelCollector.filterItemNone(modelInitializer: FilterItemNoneViewModel.() -> Unit) {
    add(FilterItemNoneViewModel().apply(modelInitializer))
}

fun ModelCollector.filterItemView(modelInitializer: FilterItemViewModel.() -> Unit) {
    add(FilterItemViewModel().apply(modelInitializer))
}
