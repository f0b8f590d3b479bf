/*
 * One singleton event for each tool a picker can route to. Each object is its own case when a when
 * matches on PickEvent.
 */
package pickup

import editor.PickEvent

object PickRemoveObject : PickEvent()

object PickRemoveText : PickEvent()

object PickRemoveWire : PickEvent()

object PickEnhanceImage : PickEvent()

object PickRestyle : PickEvent()

object PickAnime : PickEvent()

object PickRemoveBackground : PickEvent()

object PickSkyWizard : PickEvent()

object PickRestoration : PickEvent()

object PickEditor : PickEvent()

object PickPassportMaker : PickEvent()
