package layer

/** The view that holds the editor's movable layers (EditorGraphicView). */
interface EditorParams {
    fun removeGraphic(layerView: BaseLayerView)

    fun hideBoundaries()
}
