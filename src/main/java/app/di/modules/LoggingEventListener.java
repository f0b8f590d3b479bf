package app.di.modules;

import bp.h_2;
import bp.j_2;
import app.enhance.EnhanceViewModel;
import app.enhance.ViewModelHolder;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import network.LoadingStage;
import network.NetworkTag;
import reporting.CrashReporter;
import app.http.c0_2;
import app.http.k_2;
import app.http.l0;
import app.http.n0_2;
import app.http.t0_2;
import app.http.v_2;

/**
 * Each override writes one breadcrumb line naming its request stage to CrashReporter.logger. Every
 * callback rejects a null call before doing anything else.
 */
public final class LoggingEventListener extends v_2 {
    @Override
    public final void A(final h_2 call, final t0_2 response) {
        Intrinsics.checkNotNullParameter(call, "call");
        CrashReporter.logger.log("Request satisfactionFailure");
    }

    @Override
    public final void B(final h_2 call) {
        Intrinsics.checkNotNullParameter(call, "call");
        CrashReporter.logger.log("Request secureConnectEnd");
    }

    @Override
    public final void C(final h_2 call) {
        Intrinsics.checkNotNullParameter(call, "call");
        CrashReporter.logger.log("Request secureConnectStart");
    }

    @Override
    public final void a(final h_2 call, final t0_2 response) {
        Intrinsics.checkNotNullParameter(call, "call");
        CrashReporter.logger.log("Request cacheConditionalHit");
    }

    @Override
    public final void b(final h_2 call, final t0_2 response) {
        Intrinsics.checkNotNullParameter(call, "call");
        CrashReporter.logger.log("Request cacheHit");
    }

    @Override
    public final void c(final h_2 call) {
        Intrinsics.checkNotNullParameter(call, "call");
        CrashReporter.logger.log("Request cacheMiss");
    }

    @Override
    public final void d(final k_2 call) {
        Intrinsics.checkNotNullParameter(call, "call");
        CrashReporter.logger.log("Request callEnd");
    }

    @Override
    public final void e(final k_2 call, final IOException ex) {
        Intrinsics.checkNotNullParameter(call, "call");
        CrashReporter.logger.log("Request callFailed");
    }

    @Override
    public final void f(final k_2 call) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Reports progress to the view model attached to the request, if any
        final NetworkTag networkTag = (NetworkTag) NetworkTag.class.cast(((h_2) call).b.e.get(NetworkTag.class));
        // Requests carrying no NetworkTag skip the progress update but are still logged.
        if (networkTag != null) {
            // Any NetworkTag put on a request must also be a ViewModelHolder, and the call must be
            // an h_2, or these casts throw ClassCastException.
            final ViewModelHolder holder = (ViewModelHolder) networkTag;
            final LoadingStage stage = LoadingStage.CALL_START;
            // CALL_START is the first loading text shown for a tagged request.
            EnhanceViewModel.updateLoadingText(holder.viewModel, stage);
        }

        CrashReporter.logger.log("Request callStart");
    }

    @Override
    public final void g(final k_2 call) {
        Intrinsics.checkNotNullParameter(call, "call");
        CrashReporter.logger.log("Request canceled");
    }

    @Override
    public final void h(final h_2 call, final InetSocketAddress inetSocketAddress, final Proxy proxy, final l0 handshake) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(inetSocketAddress, "inetSocketAddress");
        Intrinsics.checkNotNullParameter(proxy, "proxy");
        super.h(call, inetSocketAddress, proxy, handshake);
        CrashReporter.logger.log("Request connectEnd");
    }

    @Override
    public final void i(final h_2 call, final InetSocketAddress inetSocketAddress, final Proxy proxy, final IOException ex) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(inetSocketAddress, "inetSocketAddress");
        Intrinsics.checkNotNullParameter(proxy, "proxy");
        super.i(call, inetSocketAddress, proxy, ex);
        // Connect failure is the only stage recorded as an exception. callFailed, requestFailed
        // and responseFailed log just their name and drop the IOException.
        CrashReporter.logger.recordException(ex);
    }

    @Override
    public final void j(final h_2 call, final InetSocketAddress inetSocketAddress, final Proxy proxy) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(inetSocketAddress, "inetSocketAddress");
        super.j(call, inetSocketAddress, proxy);
        CrashReporter.logger.log("Request connectStart");
    }

    @Override
    public final void k(final h_2 call, final j_2 connection) {
        Intrinsics.checkNotNullParameter(call, "call");
        CrashReporter.logger.log("Request connectionAcquired");
    }

    @Override
    public final void l(final k_2 call, final j_2 connection) {
        Intrinsics.checkNotNullParameter(call, "call");
        CrashReporter.logger.log("Request connectionReleased");
    }

    @Override
    public final void m(final k_2 call, final String s, final List list) {
        Intrinsics.checkNotNullParameter(call, "call");
        CrashReporter.logger.log("Request dnsEnd");
    }

    @Override
    public final void n(final k_2 call, final String s) {
        Intrinsics.checkNotNullParameter(call, "call");
        CrashReporter.logger.log("Request dnsStart");
    }

    @Override
    public final void o(final k_2 call, final c0_2 httpUrl, final List list) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(httpUrl, "url");
        super.o(call, httpUrl, list);
        CrashReporter.logger.log("Request proxySelectEnd");
    }

    @Override
    public final void p(final k_2 call, final c0_2 httpUrl) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(httpUrl, "url");
        super.p(call, httpUrl);
        CrashReporter.logger.log("Request proxySelectStart");
    }

    @Override
    public final void q(final h_2 call) {
        Intrinsics.checkNotNullParameter(call, "call");
        CrashReporter.logger.log("Request requestBodyEnd");
    }

    @Override
    public final void r(final h_2 call) {
        Intrinsics.checkNotNullParameter(call, "call");
        CrashReporter.logger.log("Request requestBodyStart");
    }

    @Override
    public final void s(final h_2 call, final IOException ex) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Unlike connectFailed, a null IOException here throws before anything is logged.
        Intrinsics.checkNotNullParameter(ex, "ioe");
        super.s(call, ex);
        CrashReporter.logger.log("Request requestFailed");
    }

    @Override
    public final void t(final h_2 call, final n0_2 headers) {
        Intrinsics.checkNotNullParameter(call, "call");
        CrashReporter.logger.log("Request requestHeadersEnd");
    }

    @Override
    public final void u(final h_2 call) {
        Intrinsics.checkNotNullParameter(call, "call");
        CrashReporter.logger.log("Request requestHeadersStart");
    }

    @Override
    public final void v(final h_2 call) {
        Intrinsics.checkNotNullParameter(call, "call");
        CrashReporter.logger.log("Request responseBodyEnd");
    }

    @Override
    public final void w(final h_2 call) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Reports progress to the view model attached to the request, if any
        final NetworkTag networkTag = (NetworkTag) NetworkTag.class.cast(call.b.e.get(NetworkTag.class));
        // This is the same tag lookup as callStart. It moves the loading text to
        // RESPONSE_BODY_START once the response body starts arriving.
        if (networkTag != null) {
            final ViewModelHolder holder = (ViewModelHolder) networkTag;
            final LoadingStage stage = LoadingStage.RESPONSE_BODY_START;
            EnhanceViewModel.updateLoadingText(holder.viewModel, stage);
        }

        CrashReporter.logger.log("Request responseBodyStart");
    }

    @Override
    public final void x(final h_2 call, final IOException ex) {
        Intrinsics.checkNotNullParameter(call, "call");
        // A null IOException throws here too.
        Intrinsics.checkNotNullParameter(ex, "ioe");
        super.x(call, ex);
        CrashReporter.logger.log("Request responseFailed");
    }

    @Override
    public final void y(final h_2 call, final t0_2 response) {
        Intrinsics.checkNotNullParameter(call, "call");
        CrashReporter.logger.log("Request responseHeadersEnd");
    }

    @Override
    public final void z(final h_2 call) {
        Intrinsics.checkNotNullParameter(call, "call");
        CrashReporter.logger.log("Request responseHeadersStart");
    }
}
