package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view

import ixvelio.app.remove.R

/** The insert-layer sheet's tabs, each with its icon and title string. */
enum class InsertLayerTab(@JvmField val iconRes: Int, @JvmField val title: Int) {
    GALLERY(R.drawable.ic_insert_layer_gallery, R.string.insert_layer_tab_gallery),
    STOCK(R.drawable.ic_insert_layer_stock, R.string.insert_layer_tab_stock),
    GRAPHIC(R.drawable.ic_insert_layer_graphic, R.string.insert_layer_tab_graphic)
}
