package core

import android.app.Application
import android.content.Context
import ixvelio.app.remove.IxveLioApplication

/**
 * The running application, for code that has no Context of its own. Set once
 * IxveLioApplication.onCreate has started.
 */
object AppContext {
    @JvmStatic
    val app: Application
        get() = IxveLioApplication.instance!!

    @JvmStatic
    fun get(): Context = app

    @JvmStatic
    fun getApplication(): Application = app

    @JvmStatic
    fun getContext(): Context = app
}
