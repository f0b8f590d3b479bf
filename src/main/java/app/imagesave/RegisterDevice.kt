/*
 * Registers this device with the API service, passing each argument in order and inserting the
 * fixed platform value "android" right after the device id.
 */
package app.imagesave

import ixvelio.app.remove.repository.SubscriptionRepository

suspend fun registerDevice(
    subscriptionRepository: SubscriptionRepository,
    deviceId: String,
    brand: String,
    country: String,
    timeStamp: Long,
    phoneName: String,
    osVersion: String,
    versionName: String,
    versionCode: Int,
    locale: String
) =
     subscriptionRepository.apiService.registerDevice(
        deviceId,
        "android",
        brand,
        country,
        timeStamp,
        phoneName,
        osVersion,
        versionName,
        versionCode,
        locale
    )
