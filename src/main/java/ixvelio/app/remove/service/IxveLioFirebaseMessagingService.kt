/*
 * Receives Firebase Cloud Messaging pushes and hands those whose data field "service" equals
 * enhance_video to an EnhanceVideoHandler, launched on the IO dispatcher. Every other message is
 * ignored. Koin lookups resolve against the global context.
 */
package ixvelio.app.remove.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import org.koin.core.Koin

import org.koin.core.component.KoinComponent

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.context.GlobalContext

class IxveLioFirebaseMessagingService : 
    FirebaseMessagingService(), 
    KoinComponent, 
    CoroutineScope {

    /**
     * The SYNCHRONIZED lazy creates a single handler on the first matching message, even if
     * messages arrive concurrently.
     */
    private val enhanceVideoHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        EnhanceVideoHandler(this)
    }
    
    override fun onNewToken(token: String) {
        // No implementation needed
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val serviceType = message.data["service"]
        if (serviceType == "enhance_video") {
            launch {
                enhanceVideoHandler.handle(message)
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }
}
