package callback

import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo

/** Gets a layer's id and its transform before and after a finished move, scale or rotation. */
typealias TransformCallback = (Int, LayerTransformInfo?, LayerTransformInfo?) -> Unit
