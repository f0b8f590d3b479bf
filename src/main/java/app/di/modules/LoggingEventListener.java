/*
 * Observes every stage of an OkHttp call (proxy selection, DNS, connect and TLS, headers, bodies,
 * cache outcome, connection use, and the end, failure or cancel of the call) and leaves a
 * Crashlytics breadcrumb for most of them, so a crash report carries a trail of recent requests.
 * Two stages do more. callStart and responseBodyStart look for a NetworkTag on the request and,
 * when one is found, pass a LoadingStage to the view model it holds, so a loading screen can
 * follow the request. connectFailed records its IOException as a non-fatal exception instead of
 * logging a line. The listener has no fields, so nothing carries over between calls.
 */
package app.di.modules;

import app.enhance.EnhanceViewModel;
import app.enhance.ViewModelHolder;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import network.LoadingStage;
import network.NetworkTag;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Each override writes one breadcrumb line naming its request stage to FirebaseCrashlytics.getInstance(). Every
 * callback rejects a null call before doing anything else.
 */
public final class LoggingEventListener extends EventListener {
    /**
     * OkHttp calls this when a cached response cannot satisfy a request that forbade the network.
     * The response argument is not inspected.
     */
    @Override
    public final void satisfactionFailure(final Call call, final Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        FirebaseCrashlytics.getInstance().log("Request satisfactionFailure");
    }

    @Override
    public final void secureConnectEnd(final Call call, final Handshake handshake) {
        Intrinsics.checkNotNullParameter(call, "call");
        FirebaseCrashlytics.getInstance().log("Request secureConnectEnd");
    }

    /**
     * secureConnectStart and secureConnectEnd bracket the TLS handshake, so only https calls reach
     * them. The Handshake object is ignored.
     */
    @Override
    public final void secureConnectStart(final Call call) {
        Intrinsics.checkNotNullParameter(call, "call");
        FirebaseCrashlytics.getInstance().log("Request secureConnectStart");
    }

    /**
     * Fires when a conditional request was answered with a not-modified response and the cached
     * copy is reused. Like the other cache callbacks, it runs only when the client has a cache
     * configured.
     */
    @Override
    public final void cacheConditionalHit(final Call call, final Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        FirebaseCrashlytics.getInstance().log("Request cacheConditionalHit");
    }

    @Override
    public final void cacheHit(final Call call, final Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        FirebaseCrashlytics.getInstance().log("Request cacheHit");
    }

    @Override
    public final void cacheMiss(final Call call) {
        Intrinsics.checkNotNullParameter(call, "call");
        FirebaseCrashlytics.getInstance().log("Request cacheMiss");
    }

    /**
     * callEnd and callFailed are the terminal events of a call. A trail without either one means
     * the call was still in flight.
     */
    @Override
    public final void callEnd(final Call call) {
        Intrinsics.checkNotNullParameter(call, "call");
        FirebaseCrashlytics.getInstance().log("Request callEnd");
    }

    @Override
    public final void callFailed(final Call call, final IOException ex) {
        Intrinsics.checkNotNullParameter(call, "call");
        FirebaseCrashlytics.getInstance().log("Request callFailed");
    }

    @Override
    public final void callStart(final Call call) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Reports progress to the view model attached to the request, if any
        final NetworkTag networkTag = (NetworkTag) call.request().tag(NetworkTag.class);
        // Requests built without a NetworkTag skip the view-model update and only log the
        // breadcrumb.
        if (networkTag != null) {
            // Any NetworkTag put on a request must also be a ViewModelHolder, or this cast throws
            // ClassCastException.
            final ViewModelHolder holder = (ViewModelHolder) networkTag;
            final LoadingStage stage = LoadingStage.CALL_START;
            // CALL_START is the first of the two stages this listener reports.
            // RESPONSE_BODY_START, sent in responseBodyStart, is the second.
            holder.viewModel.updateLoadingText(stage);
        }

        FirebaseCrashlytics.getInstance().log("Request callStart");
    }

    @Override
    public final void canceled(final Call call) {
        Intrinsics.checkNotNullParameter(call, "call");
        FirebaseCrashlytics.getInstance().log("Request canceled");
    }

    @Override
    public final void connectEnd(final Call call, final InetSocketAddress inetSocketAddress, final Proxy proxy, final Protocol handshake) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Unlike most overrides, connectEnd also rejects a null address or proxy. The negotiated
        // protocol may be null and is not checked.
        Intrinsics.checkNotNullParameter(inetSocketAddress, "inetSocketAddress");
        Intrinsics.checkNotNullParameter(proxy, "proxy");
        // The super call runs the base EventListener hook, which does nothing in OkHttp, before
        // the breadcrumb is written. The proxy, connect and request/response failure overrides
        // follow the same pattern.
        super.connectEnd(call, inetSocketAddress, proxy, handshake);
        FirebaseCrashlytics.getInstance().log("Request connectEnd");
    }

    @Override
    public final void connectFailed(final Call call, final InetSocketAddress inetSocketAddress, final Proxy proxy, final Protocol protocol, final IOException ex) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(inetSocketAddress, "inetSocketAddress");
        Intrinsics.checkNotNullParameter(proxy, "proxy");
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ex);
        // A failed route attempt is reported as a non-fatal exception, so it appears as its own
        // issue in Crashlytics. OkHttp may still try another route afterwards, so this event alone
        // does not mean the call failed.
        FirebaseCrashlytics.getInstance().recordException(ex);
    }

    @Override
    public final void connectStart(final Call call, final InetSocketAddress inetSocketAddress, final Proxy proxy) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(inetSocketAddress, "inetSocketAddress");
        super.connectStart(call, inetSocketAddress, proxy);
        FirebaseCrashlytics.getInstance().log("Request connectStart");
    }

    @Override
    public final void connectionAcquired(final Call call, final Connection connection) {
        Intrinsics.checkNotNullParameter(call, "call");
        FirebaseCrashlytics.getInstance().log("Request connectionAcquired");
    }

    @Override
    public final void connectionReleased(final Call call, final Connection connection) {
        Intrinsics.checkNotNullParameter(call, "call");
        FirebaseCrashlytics.getInstance().log("Request connectionReleased");
    }

    /**
     * The hostname and the resolved address list are ignored, so the breadcrumb does not say which
     * host was looked up.
     */
    @Override
    public final void dnsEnd(final Call call, final String s, final List list) {
        Intrinsics.checkNotNullParameter(call, "call");
        FirebaseCrashlytics.getInstance().log("Request dnsEnd");
    }

    @Override
    public final void dnsStart(final Call call, final String s) {
        Intrinsics.checkNotNullParameter(call, "call");
        FirebaseCrashlytics.getInstance().log("Request dnsStart");
    }

    @Override
    public final void proxySelectEnd(final Call call, final HttpUrl httpUrl, final List list) {
        Intrinsics.checkNotNullParameter(call, "call");
        // The null check uses the label "url", which is the name a failure message would show for
        // this parameter.
        Intrinsics.checkNotNullParameter(httpUrl, "url");
        super.proxySelectEnd(call, httpUrl, list);
        FirebaseCrashlytics.getInstance().log("Request proxySelectEnd");
    }

    @Override
    public final void proxySelectStart(final Call call, final HttpUrl httpUrl) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(httpUrl, "url");
        super.proxySelectStart(call, httpUrl);
        FirebaseCrashlytics.getInstance().log("Request proxySelectStart");
    }

    /**
     * The byte count is dropped, so breadcrumbs never carry body sizes.
     */
    @Override
    public final void requestBodyEnd(final Call call, final long byteCount) {
        Intrinsics.checkNotNullParameter(call, "call");
        FirebaseCrashlytics.getInstance().log("Request requestBodyEnd");
    }

    @Override
    public final void requestBodyStart(final Call call) {
        Intrinsics.checkNotNullParameter(call, "call");
        FirebaseCrashlytics.getInstance().log("Request requestBodyStart");
    }

    /**
     * requestFailed and responseFailed log only the stage name. Unlike connectFailed, they do not
     * record the IOException itself.
     */
    @Override
    public final void requestFailed(final Call call, final IOException ex) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(ex, "ioe");
        super.requestFailed(call, ex);
        FirebaseCrashlytics.getInstance().log("Request requestFailed");
    }

    @Override
    public final void requestHeadersEnd(final Call call, final Request headers) {
        Intrinsics.checkNotNullParameter(call, "call");
        FirebaseCrashlytics.getInstance().log("Request requestHeadersEnd");
    }

    @Override
    public final void requestHeadersStart(final Call call) {
        Intrinsics.checkNotNullParameter(call, "call");
        FirebaseCrashlytics.getInstance().log("Request requestHeadersStart");
    }

    @Override
    public final void responseBodyEnd(final Call call, final long byteCount) {
        Intrinsics.checkNotNullParameter(call, "call");
        FirebaseCrashlytics.getInstance().log("Request responseBodyEnd");
    }

    @Override
    public final void responseBodyStart(final Call call) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Reports progress to the view model attached to the request, if any
        final NetworkTag networkTag = (NetworkTag) call.request().tag(NetworkTag.class);
        if (networkTag != null) {
            // The same cast rule as in callStart applies: a tag that is not a ViewModelHolder
            // throws ClassCastException here.
            final ViewModelHolder holder = (ViewModelHolder) networkTag;
            final LoadingStage stage = LoadingStage.RESPONSE_BODY_START;
            // Tells the loading view that the server has started sending the body.
            holder.viewModel.updateLoadingText(stage);
        }

        FirebaseCrashlytics.getInstance().log("Request responseBodyStart");
    }

    @Override
    public final void responseFailed(final Call call, final IOException ex) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(ex, "ioe");
        super.responseFailed(call, ex);
        FirebaseCrashlytics.getInstance().log("Request responseFailed");
    }

    @Override
    public final void responseHeadersEnd(final Call call, final Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        FirebaseCrashlytics.getInstance().log("Request responseHeadersEnd");
    }

    @Override
    public final void responseHeadersStart(final Call call) {
        Intrinsics.checkNotNullParameter(call, "call");
        FirebaseCrashlytics.getInstance().log("Request responseHeadersStart");
    }
}
