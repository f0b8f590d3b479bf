package ixvelio.app.remove.screen.photoeditor.adjustment

/** Told by the adjust menu whenever an adjustment's value changes, with every adjustment's item. */
fun interface AdjustListener {
    fun onAdjustItemChange(items: List<AdjustItem>)
}
