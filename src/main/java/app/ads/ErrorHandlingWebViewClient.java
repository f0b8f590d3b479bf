/*
 * Web view client whose behaviour depends on kind2. Kind 0 forwards resource errors to the owning
 * AdWebView and swallows legacy error callbacks. Kind 1 requires the owner to be a
 * PremiumPlanHost: it clears the host's pageLoaded flag on page start, shows a PremiumPlanDialog
 * after page finish, and lets that dialog decide URL overrides. Other kinds defer to the base
 * class.
 */
package app.ads;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class ErrorHandlingWebViewClient extends MraidWebViewClient {
    public final int kind2;
    public final AdWebView owner;

    /**
     * The base class always receives mode 0; kind2 is kept separately for this class's own
     * switches.
     */
    public ErrorHandlingWebViewClient(AdWebView adWebView, int i) {
        super(adWebView, 0);
        this.kind2 = i;
        this.owner = adWebView;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        switch (this.kind2) {
            case 1:
                super.onPageFinished(webView, str);
                new PremiumPlanDialog((PremiumPlanHost) this.owner).show();
                return;
            default:
                super.onPageFinished(webView, str);
                return;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        // Kind 1 does not call the base onPageStarted; it only marks the host's page as not
        // loaded.
        switch (this.kind2) {
            case 1:
                ((PremiumPlanHost) this.owner).pageLoaded = false;
                return;
            default:
                super.onPageStarted(webView, str, bitmap);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        // Kind 0 drops the legacy error callback; only the request-based overload below reports
        // errors for it.
        switch (this.kind2) {
            case 0:
                return;
            default:
                super.onReceivedError(webView, i, str, str2);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        switch (this.kind2) {
            case 0:
                // A null error reports nothing. The URL is passed as null when either the request
                // or its URL is missing, so reportError must accept a null URL.
                if (webResourceError != null) {
                    int errorCode = webResourceError.getErrorCode();
                    String description = webResourceError.getDescription().toString();
                    String str = null;
                    if (webResourceRequest != null) {
                        Uri url = webResourceRequest.getUrl();
                        if (url != null) {
                            str = url.toString();
                        } else {
                            str = null;
                        }
                    }
                    AdWebView.reportError(this.owner, errorCode, description, str);
                    return;
                }
                return;
            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // For kind 1, a new dialog decides each URL, and its result tells the web view whether to
        // handle loading itself.
        switch (this.kind2) {
            case 1:
                return new PremiumPlanDialog((PremiumPlanHost) this.owner).handleUrl(str);
            default:
                return super.shouldOverrideUrlLoading(webView, str);
        }
    }
}
