package pickup

import editor.PickEvent

/**
 * The user picked the remove object tool for the image.
 */
object PickRemoveObject : PickEvent()

/**
 * The user picked the remove text tool for the image.
 */
object PickRemoveText : PickEvent()

/**
 * The user picked the remove wire tool for the image.
 */
object PickRemoveWire : PickEvent()

/**
 * The user picked the enhance image tool for the image.
 */
object PickEnhanceImage : PickEvent()

/**
 * The user picked the restyle tool for the image.
 */
object PickRestyle : PickEvent()

/**
 * The user picked the anime tool for the image.
 */
object PickAnime : PickEvent()

/**
 * The user picked the remove background tool for the image.
 */
object PickRemoveBackground : PickEvent()

/**
 * The user picked the sky wizard tool for the image.
 */
object PickSkyWizard : PickEvent()

/**
 * The user picked the restoration tool for the image.
 */
object PickRestoration : PickEvent()

/**
 * The user picked the editor tool for the image.
 */
object PickEditor : PickEvent()

/**
 * The user picked the passport maker tool for the image.
 */
object PickPassportMaker : PickEvent()
