package app.ui

import android.os.Bundle
import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Lambda wrapper that dispatches on [caseId].
 *
 * - 8: returns the file after checking it has the Preferences file extension
 * - 10: unwraps a wrapped element
 * - 11: copies the returned items into a list
 * - 12: falls back to an empty list on SSLPeerUnverifiedException
 * - 13-23: runs [invokeAction]
 * - others: returns the block's result
 */
class DispatchLambda(
    val caseId: Int,
    val block: Function0<Any>,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (caseId) {
            8 -> {
                val file = block.invoke() as File
                val name = file.name
                // A name with no dot gives "" and fails. For example, "settings.preferences_pb"
                // passes and "settings" throws.
                if (name.substringAfterLast('.', "") != "preferences_pb") {
                    throw IllegalStateException(
                        "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                    )
                }
                file
            }

            10 -> {
                val element = block.invoke() as Element
                // Elements that are not wrapped are returned unchanged.
                if (element is WrappedElement) element.unwrap() else element
            }

            11 -> (block.invoke() as Iterable<*>).toList()

            // Only SSLPeerUnverifiedException becomes an empty list; any other exception
            // propagates.
            12 -> try {
                block.invoke()
            } catch (e: SSLPeerUnverifiedException) {
                emptyList<Any?>()
            }

            in 13..23 -> {
                invokeAction()
                // Cases 13 to 23 return Unit and drop the block's result.
                Unit
            }

            else -> block.invoke()
        }
    }

    /**
     * Runs the block; cases 13 and 14 log an analytics event first.
     */
    public fun invokeAction() {
        when (caseId) {
            13 -> {
                val params = Bundle()
                // The event is logged before the block runs, so it is recorded even if the block
                // throws.
                Analytics.get().firebaseAnalytics.zzy("PASSPORT_MAKER_HOMEPAGE_CLICK_CREATE", params)
                block.invoke()
            }
            14 -> {
                val params = Bundle()
                Analytics.get().firebaseAnalytics.zzy("PASSPORT_MAKER_HOMEPAGE_CLICK_SEE_ALL", params)
                block.invoke()
            }

            else -> block.invoke()
        }
    }
}
