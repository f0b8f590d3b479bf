package ixvelio.app.remove.screen.photoeditor.filter

/** The tabs of the filter menu in order; the first is the recent tab that holds the none item. */
data class FilterMenu(val tabs: List<FilterTab>)
