/*
 * Declares the app's backend endpoints as suspend functions that Retrofit turns into HTTP calls.
 * They cover device and purchase reports, user tokens and info, image-processing uploads, video
 * enhancement tasks and template catalogs. Methods that return Response<...> hand back both status
 * and body even for an error status. Methods that return a bare model throw HttpException when the
 * status is not successful. The video calls work through a task: submitQuality answers with an
 * EnhanceVideoTaskResponse, uploadFile PUTs the file to that task's signed URL, and fetchTask and
 * downloadEnhancedVideo address the task by its id. Every @Tag NetworkTag argument rides on the
 * OkHttp request and is not sent to the server.
 */
package network

import ixvelio.app.remove.melvovan.data.MelvoVanHomeCategoryResponse
import ixvelio.app.remove.melvovan.data.backgroundgeneration.BackgroundGenerationResponse
import ixvelio.app.remove.network.model.AnimeResponse
import ixvelio.app.remove.network.model.AnimeVideoResponse
import ixvelio.app.remove.network.model.EditorSticker
import ixvelio.app.remove.network.model.EnhanceImageResponse
import ixvelio.app.remove.network.model.EnhanceVideoTaskResponse
import ixvelio.app.remove.network.model.EraseObjectResponse
import ixvelio.app.remove.network.model.IpInfoModel
import ixvelio.app.remove.network.model.NorviTraResponse
import ixvelio.app.remove.network.model.RegisterTokenBody
import ixvelio.app.remove.network.model.RemoveBackgroundResponse
import ixvelio.app.remove.network.model.RestorationResponse
import ixvelio.app.remove.network.model.RestyleImageResponse
import ixvelio.app.remove.network.model.RetouchResponse
import ixvelio.app.remove.network.model.ScanObjectResponse
import ixvelio.app.remove.network.model.SkyMaskResponse
import ixvelio.app.remove.network.model.TextDetectionResponse
import ixvelio.app.remove.network.model.TokenResponse
import ixvelio.app.remove.network.model.UpdatePaymentResponse
import ixvelio.app.remove.network.model.UserInfoResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Tag
import retrofit2.http.Url

/** The app's backend API (Retrofit); base URL R.string.base_endpoint. */
interface AppPreferences {
    /**
     * Sends the RegisterTokenBody as the request body; the Response wrapper lets callers read a
     * failing status instead of catching an exception.
     */
    @POST("api/v1/device/register-token")
    suspend fun registerToken(@Body body: RegisterTokenBody): Response<Unit>

    @FormUrlEncoded
    @POST("api/v1/device/register")
    suspend fun registerDevice(
        @Field("device_id") deviceId: String,
        @Field("platform") platform: String,
        @Field("brand") brand: String,
        @Field("country") country: String,
        @Field("timestamp") timeStamp: Long,
        @Field("phone_name") phoneName: String,
        @Field("os_version") osVersion: String,
        @Field("version_name") versionName: String,
        @Field("version_code") versionCode: Int,
        @Field("locale") locale: String,
    ): Response<Unit>

    /**
     * Form-encoded purchase report; purchaseStatus is sent as an int and sign as its own field
     * beside the device and app details.
     */
    @FormUrlEncoded
    @POST("api/v1/purchase/acknowledge")
    suspend fun acknowledgePurchase(
        @Field("device_id") deviceId: String,
        @Field("platform") platform: String,
        @Field("package_name") packageName: String,
        @Field("country_code") countryCode: String,
        @Field("timestamp") timestamp: Long,
        @Field("phone_model") phoneModel: String,
        @Field("os_version") osVersion: String,
        @Field("app_version") appVersion: String,
        @Field("purchase_status") purchaseStatus: Int,
        @Field("sign") sign: String,
    ): Response<Unit>

    /** Trades a Firebase ID token ("Bearer …") for the backend's user JWT. */
    @POST("api/v1/user/token")
    suspend fun getAuthToken(@Header("Authorization") bearerToken: String): TokenResponse

    /**
     * The JWT goes in the X-FIREBASE-TOKEN header, not Authorization; an unsuccessful status comes
     * back inside the Response rather than being thrown.
     */
    @GET("api/v1/user/info")
    suspend fun getUserInfo(@Header("X-FIREBASE-TOKEN") jwtToken: String): Response<UserInfoResponse>

    /**
     * Uses the same header scheme and error handling as getUserInfo.
     */
    @GET("api/v1/user/update-payment-url")
    suspend fun getUpdatePaymentUrl(@Header("X-FIREBASE-TOKEN") jwtToken: String): Response<UpdatePaymentResponse>

    /**
     * Returns the bare model, so a non-2xx status throws from the suspend call.
     */
    @GET("api/v1/ip-info")
    suspend fun getIpInfo(): IpInfoModel

    @Multipart
    @POST("api/v1/objects/scan")
    suspend fun scanObjects(
        @Part sessionId: MultipartBody.Part?,
        @Part originalPreviewImage: MultipartBody.Part?,
    ): ScanObjectResponse

    /** invokeSd asks for the super erase. */
    @Multipart
    @POST("api/v1/objects/erase")
    suspend fun eraseObjects(
        @Part originalSessionId: MultipartBody.Part?,
        @Part sessionId: MultipartBody.Part?,
        @Part originalImage: MultipartBody.Part?,
        @Part maskBase: MultipartBody.Part?,
        @Part maskBrush: MultipartBody.Part?,
        @Part maskObjects: MultipartBody.Part?,
        @Part maskText: MultipartBody.Part?,
        @Part maskWire: MultipartBody.Part?,
        @Query("invoke_sd") invokeSd: Boolean,
    ): EraseObjectResponse

    /**
     * Follows the same nullable-part rule as the scans and answers with the erase response model.
     */
    @Multipart
    @POST("api/v1/objects/save-large-image")
    suspend fun saveLargeImage(
        @Part sessionId: MultipartBody.Part?,
        @Part originalImage: MultipartBody.Part?,
        @Part previewImage: MultipartBody.Part?,
        @Part maskBase: MultipartBody.Part?,
    ): EraseObjectResponse

    /**
     * scanText and scanWire take the same two parts and share TextDetectionResponse; only the path
     * differs.
     */
    @Multipart
    @POST("api/v1/text/scan")
    suspend fun scanText(
        @Part sessionId: MultipartBody.Part?,
        @Part originalPreviewImage: MultipartBody.Part?,
    ): TextDetectionResponse

    @Multipart
    @POST("api/v1/wire/scan")
    suspend fun scanWire(
        @Part sessionId: MultipartBody.Part?,
        @Part originalPreviewImage: MultipartBody.Part?,
    ): TextDetectionResponse

    /**
     * The single image part is non-null here, so the caller must build it before calling.
     */
    @Multipart
    @POST("api/v1/background/remove")
    suspend fun removeBackground(@Part inputImage: MultipartBody.Part): RemoveBackgroundResponse

    @Multipart
    @POST("api/v1/sky/mask")
    suspend fun skyMask(@Part inputImage: MultipartBody.Part): SkyMaskResponse

    /** TimeoutInterceptor doubles this path's timeouts. */
    @Multipart
    @POST("api/enhance/v2")
    suspend fun enhance(
        @Part zoomFactor: MultipartBody.Part,
        @Part inputImage: MultipartBody.Part,
        @Tag tag: NetworkTag?,
        @Part faceModelIds: MultipartBody.Part?,
    ): EnhanceImageResponse

    /**
     * Takes the same parameters as enhance but posts to the pro path; tag is attached to the
     * OkHttp request, not uploaded.
     */
    @Multipart
    @POST("api/enhance/v2/pro")
    suspend fun enhancePro(
        @Part zoomFactor: MultipartBody.Part,
        @Part inputImage: MultipartBody.Part,
        @Tag tag: NetworkTag?,
        @Part faceModelIds: MultipartBody.Part?,
    ): EnhanceImageResponse

    /**
     * The anime variants keep enhance's four parameters, including the optional face model ids
     * part.
     */
    @Multipart
    @POST("api/v1/anime/enhance")
    suspend fun enhanceAnime(
        @Part zoomFactor: MultipartBody.Part,
        @Part inputImage: MultipartBody.Part,
        @Tag tag: NetworkTag?,
        @Part faceModelIds: MultipartBody.Part?,
    ): EnhanceImageResponse

    @Multipart
    @POST("api/v1/anime/enhance/pro")
    suspend fun enhanceAnimePremium(
        @Part zoomFactor: MultipartBody.Part,
        @Part inputImage: MultipartBody.Part,
        @Tag tag: NetworkTag?,
        @Part faceModelIds: MultipartBody.Part?,
    ): EnhanceImageResponse

    /**
     * style travels as its own multipart part next to the image.
     */
    @Multipart
    @POST("api/v1/anime/image")
    suspend fun animeImage(
        @Part inputImage: MultipartBody.Part,
        @Part style: MultipartBody.Part,
    ): AnimeResponse

    @Multipart
    @POST("api/v1/anime/video")
    suspend fun animeVideo(
        @Part inputImage: MultipartBody.Part,
        @Part style: MultipartBody.Part,
    ): AnimeVideoResponse

    @Multipart
    @POST("api/v1/restyle")
    suspend fun restyle(
        @Part inputImage: MultipartBody.Part,
        @Part style: MultipartBody.Part,
    ): RestyleImageResponse

    @Multipart
    @POST("api/v1/restoration")
    suspend fun restoration(@Part inputImage: MultipartBody.Part): RestorationResponse

    /**
     * Answers with AnimeVideoResponse, the same model animeVideo uses.
     */
    @Multipart
    @POST("api/v1/restoration/video")
    suspend fun restorationVideo(@Part inputImage: MultipartBody.Part): AnimeVideoResponse

    /**
     * Apart from the enhance calls, this is the only call carrying a NetworkTag, so listeners can
     * report this request's stages.
     */
    @Multipart
    @POST("api/v1/passport/retouch")
    suspend fun retouch(@Part image: MultipartBody.Part, @Tag tag: NetworkTag?): RetouchResponse

    @Multipart
    @POST("api/v1/passport/upload")
    suspend fun upload(@Part inputImage: MultipartBody.Part): NorviTraResponse

    /**
     * Each element of parts is added as a separate part, so the caller decides their names and how
     * many there are.
     */
    @Multipart
    @POST("api/v1/background/generate")
    suspend fun generateBackground(@Part parts: List<MultipartBody.Part>): BackgroundGenerationResponse

    @GET("api/v1/stickers")
    suspend fun getStickers(): EditorSticker

    /**
     * Starts a video task; the returned EnhanceVideoTaskResponse is the same model fetchTask gives
     * back for that task.
     */
    @FormUrlEncoded
    @POST("api/v1/video/tasks")
    suspend fun submitQuality(
        @Field("quality") quality: String,
        @Field("video_id") videoId: String,
    ): EnhanceVideoTaskResponse

    /** url: the task's upload_signed_url. */
    @PUT
    suspend fun uploadFile(@Url url: String, @Body body: RequestBody): Response<Unit>

    /**
     * Retrofit URL-encodes taskId into the path segment.
     */
    @GET("api/v1/video/tasks/{task_id}")
    suspend fun fetchTask(@Path("task_id") taskId: String): EnhanceVideoTaskResponse

    @Streaming
    @GET("api/v1/video/tasks/{task_id}/download")
    suspend fun downloadEnhancedVideo(@Path("task_id") taskId: String): ResponseBody

    /** No page asks for the first one. */
    @GET("api/templates/v1/categories")
    suspend fun getHomeCategories(@Query("page") page: String?): MelvoVanHomeCategoryResponse

    /**
     * Returns the same model as the paged category list, for one category by id.
     */
    @GET("api/templates/v1/categories/{category_id}")
    suspend fun getCategory(@Path("category_id") categoryId: String): MelvoVanHomeCategoryResponse

    /** url: the whole categories URL with its page query. */
    @GET
    suspend fun getCategories(@Url url: String): MelvoVanHomeCategoryResponse

    /**
     * Throws on failure; fetchEffects below wraps this call.
     */
    @GET("api/v1/anime/styles")
    suspend fun getAnimeEffects(): List<ixvelio.app.remove.data.AnimeEffect>

    /** A JSON list at a whole URL (the insert sheet's graphics). */
    @GET
    suspend fun fetch(@Url url: String): Response<List<ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape>>
}

/** A failed request becomes an error with its code. */
suspend fun AppPreferences.fetchEffects(): ixvelio.app.remove.network.model.CustomResult<List<ixvelio.app.remove.data.AnimeEffect>> =
    app.network.safeApiCall { getAnimeEffects() }
