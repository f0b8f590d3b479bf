package core

import android.app.Application
import android.content.Context
import android.content.Intent
import ixvelio.app.remove.IxveLioApplication

/** The running application, for code that has no Context of its own; set in IxveLioApplication.onCreate. */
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

    /** The anime tool's first screen, named by class so that this holder builds without the screens. */
    @JvmStatic
    fun createAnimeIntent(context: Context): Intent =
        Intent().setClassName(context, "ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity")
}
