/*
 * Web view client that, on page finish, signals module completion through an AdapterWrapper of
 * mode 4 on its host before the inherited page-finished handling runs.
 */
package app.ads;

import android.webkit.WebView;

public final class SecondaryWebViewClient extends SecondaryBaseWebViewClient {
    public final AdWebViewHost owner;

    public SecondaryWebViewClient(AdWebViewHost adWebViewHost) {
        super(adWebViewHost, 0);
        this.owner = adWebViewHost;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        new AdapterWrapper(owner, 4).onModuleFinished();
        super.onPageFinished(webView, str);
    }
}
