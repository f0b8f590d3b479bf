/*
 * A singleton Function0 that builds a new AppProvider from the global context on each call.
 */
package app.calterix

import core.AppContext
import providers.AppProvider

object ProviderFactory : Function0<Any?> {
    override fun invoke(): Any? {
        return AppProvider(AppContext.getContext())
    }
}
