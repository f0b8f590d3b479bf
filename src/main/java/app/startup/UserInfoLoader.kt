/*
 * Fetches a token, or uses an empty string if there is none. It then fetches user info with that
 * token and saves the info with the token only when the info is non-null.
 */
package app.startup

import ixvelio.app.remove.network.model.UserInfo

class UserInfoLoader(private val viewModel: StartupViewModel) {
    suspend fun run() {
        val token = viewModel.subscriptionManager.fetchToken() ?: ""
        val userInfo: UserInfo? = viewModel.subscriptionManager.fetchUserInfo(token)
        if (userInfo != null) {
            viewModel.subscriptionManager.saveUserInfo(userInfo, token)
        }
    }
}
