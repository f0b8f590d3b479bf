package ixvelio.app.remove.screen.picker

import state.PickupImageState

/**
 * Waits until the tool helper is idle before dispatching the state.
 */
suspend fun ImagePickerPickupCoroutine(activity: ImagePickerActivity, pickupImageState: PickupImageState) {
    activity.getToolHelper().awaitIdle()
    ImagePickerActivity.dispatchPickupImageState(activity, pickupImageState)
}
