/*
 * Asks the API service for an auth token, sending "Bearer <token>".
 */
package app.imagesave

suspend fun fetchAuthToken(subscriptionRepository: SubscriptionManager, token: String) =
     subscriptionRepository.apiService.getAuthToken( "Bearer $token")
