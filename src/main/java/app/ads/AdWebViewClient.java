/*
 * Web view client that, on page finish, first signals module completion through an AdapterWrapper
 * of mode 4 built on the host, and only then runs the base class handling.
 */
package app.ads;

import android.webkit.WebView;

public final class AdWebViewClient extends BaseAdWebViewClient {
    public final AdWebViewHost owner;

    public AdWebViewClient(AdWebViewHost adWebViewHost) {
        super(adWebViewHost, 0);
        this.owner = adWebViewHost;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        new AdapterWrapper(owner, 4).onModuleFinished();
        super.onPageFinished(webView, str);
    }
}
