/*
 * Stock photo endpoints as suspend Retrofit calls, each sending the client id as a query
 * parameter.
 */
package stock

import ixvelio.app.remove.melvovan.data.editor.stock.SearchPhotoResult
import ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The stock photo API (Retrofit); each call carries the client id. */
interface StockApi {
    @GET("collections")
    suspend fun getCollections(@Query("client_id") clientId: String): List<StockCollectionItem>

    /**
     * Only this call returns Response, so the caller can read the HTTP status. The other calls
     * throw on an error status and yield the decoded body.
     */
    @GET("collections/{id}/photos")
    suspend fun getCollectionPhotos(@Path("id") id: String, @Query("client_id") clientId: String): Response<List<StockPhotoItem>>

    @GET("search/photos")
    suspend fun searchPhotos(@Query("query") query: String, @Query("client_id") clientId: String): SearchPhotoResult
}
