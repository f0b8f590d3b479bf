/*
 * Marks the UI state as logged in, clearing the loading and failure flags, then persists the user
 * info with the device id.
 */
package login

import kotlinx.coroutines.flow.update
import ixvelio.app.remove.network.model.UserInfo

suspend fun LoginViewModel.saveUser(
    userInfo: UserInfo,
    deviceId: String
) {

    uiStateFlow.update {
        it.copy(
            isLoading = false,
            isLoginFailed = false,
            isLoggedIn = true
        )
    }

    repository.saveUserInfo(
        userInfo,
        deviceId
    )
}
