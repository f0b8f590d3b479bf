/*
 * Two lambdas that pick the enabled flag and the key from an ItemKey.
 */
package app.dialogs

import service.ItemKey

val enabledSelector: (ItemKey) -> Boolean = { it.isEnabled }

val keySelector: (ItemKey) -> Any? = { it.key }
