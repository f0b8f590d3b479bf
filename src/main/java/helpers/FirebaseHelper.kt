package helpers

import com.google.firebase.FirebaseApp

/** Named Firebase apps, made from the default app's options the first time one is asked for. */
object FirebaseHelper {
    @JvmStatic
    fun getApp(name: String): FirebaseApp =
        FirebaseApp.getApps(FirebaseApp.getInstance().applicationContext).firstOrNull { it.name == name }
            ?: FirebaseApp.initializeApp(FirebaseApp.getInstance().applicationContext, FirebaseApp.getInstance().options, name)
}
