package app.debug

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Last interceptor of both HTTP clients; in a release build it passes each request on unchanged.
 */
class DebugInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
