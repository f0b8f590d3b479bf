package editor

import pickup.PickRemoveText

/**
 * The picked image is prepared for the tool and written to the temp files: the pick of the
 * remove text tool, which the screens receive as PickRemoveText and answer with switchToRemoveText.
 */
@JvmField
val TextRemovalReady: PickEvent = PickRemoveText
