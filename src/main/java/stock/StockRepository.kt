package stock

import android.content.Context
import ixvelio.app.remove.R
import network.AppPreferences
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The layer editor's stock photos, from the stock API at R.string.stock_endpoint. */
class StockRepository(val context: Context, preferences: AppPreferences) {
    val api: StockApi = Retrofit.Builder()
        .baseUrl(context.getString(R.string.stock_endpoint))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(StockApi::class.java)
}
