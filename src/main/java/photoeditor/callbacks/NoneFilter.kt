@file:JvmName("NoneFilterKt")

package photoeditor.callbacks

import ixvelio.app.remove.screen.photoeditor.filter.FilterItem

/** The filter of a picture left as it is: the menu's none item (GPUImage's pass-through filter). */
@JvmField
val NoneFilter: FilterItem = EditorFilterDefaults.noFilter
