/*
 * Waits until the picker's view model is idle, then hands the pick event on to the activity.
 */
package ixvelio.app.remove.screen.picker

import editor.PickEvent as PickupImageState

suspend fun ImagePickerPickupCoroutine(activity: ImagePickerActivity, pickupImageState: PickupImageState) {
    activity.getToolHelper().awaitIdle()
    activity.dispatchPickupImageState(pickupImageState)
}
