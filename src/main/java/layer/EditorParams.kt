package layer

/**
 * The view that holds the editor's movable layers (EditorGraphicView): a layer's close icon asks it
 * to remove that layer, and a tap outside the layers hides every layer's boundary.
 */
interface EditorParams {
    fun removeGraphic(layerView: BaseLayerView)

    fun hideBoundaries()
}
