package app.debug

import okhttp3.Interceptor
import okhttp3.Response

/** Last interceptor of both HTTP clients; a release build passes each request on unchanged. */
class DebugInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
