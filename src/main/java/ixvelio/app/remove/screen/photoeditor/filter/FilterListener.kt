package ixvelio.app.remove.screen.photoeditor.filter

/** Told of each filter picked in the filter menu; isNewItem is false when the selected one is tapped again. */
interface FilterListener {
    fun onFilterSelected(item: FilterItem, isNewItem: Boolean)
}
