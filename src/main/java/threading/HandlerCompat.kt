package threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.InvocationTargetException

/**
 * A helper class to support [Handler] creation across the full range of API levels.
 */
object HandlerCompat {

    /**
     * choreographer is never assigned in this object.
     */
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds a dispatcher on the main looper; any failure leaves it null.
        val dispatcher: HandlerDispatcher? = runCatching {
            HandlerContext(createHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    /**
     * Creates an asynchronous handler for [looper]. Below API 28 the hidden constructor is used,
     * falling back to a plain handler when it is missing.
     */
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createHandler(looper: Looper): Handler {
        // Below API 28 the hidden (Looper, Callback, boolean) constructor is looked up by
        // reflection, because the public constructors cannot make an async handler.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                // If that constructor is missing, the handler returned is a plain one, not an
                // async one.
                return Handler(looper)
            }
            // The trailing true requests an async handler; a null callback means messages go to
            // handleMessage.
            return constructor!!.newInstance(looper, null, true)
        }

        // On API 28+, lookup or invoke failures are not caught here and reach the caller as the
        // declared exceptions.
        val pieCreateAsync = Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        )
        return pieCreateAsync!!.invoke(null, looper) as Handler
    }
}
