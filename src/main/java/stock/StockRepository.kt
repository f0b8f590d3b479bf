package stock

import android.content.Context
import network.AppPreferences

/**
 * The layer editor's stock photos: searched through [api], with the client id from [context]'s
 * resources.
 */
class StockRepository(val context: Context, val api: AppPreferences)
