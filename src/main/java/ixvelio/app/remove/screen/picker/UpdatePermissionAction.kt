package ixvelio.app.remove.screen.picker

/** Fragment result key of the update-permission sheet, and the key of the chosen option in it. */
const val UPDATE_PERMISSION_BOTTOM_SHEET_RESULT_CALLBACK = "update_permission"
const val RESULT = "selected_option"

enum class UpdatePermissionAction(val actionValue: Int) {
    SELECT_MORE_PHOTO(0),
    UPDATE_PERMISSION(1),
}
