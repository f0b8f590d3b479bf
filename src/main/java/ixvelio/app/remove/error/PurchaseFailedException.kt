/*
 * A message-only Throwable, kept by @Keep through code shrinking.
 */
package ixvelio.app.remove.error

import androidx.annotation.Keep

@Keep
class PurchaseFailedException(message: String) : Throwable(message)
