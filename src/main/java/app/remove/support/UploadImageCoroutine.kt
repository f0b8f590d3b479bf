/*
 * Sends one multipart image part through the view model's API upload and returns the result
 * untyped.
 */
package app.remove.support

import okhttp3.MultipartBody

class UploadImageCoroutine(
    private val viewModel: SubscriptionViewModel,
    private val requestBody: MultipartBody.Part
) {
    suspend fun run(): Any {
        return viewModel.apiCall.upload(requestBody)
    }
}
