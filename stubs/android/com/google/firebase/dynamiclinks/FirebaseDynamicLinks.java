// Stand-in for Firebase Dynamic Links com.google.firebase.dynamiclinks.FirebaseDynamicLinks
// (22.x is not served; no Dynamic Links service is reachable here). Without the service a short
// link can't be resolved: only a long dynamic link, which carries its deep link in its "link"
// parameter, yields a pending link; any other intent yields none.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return getDynamicLink(intent == null ? null : intent.getData());
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLinkUri) {
        String deepLink = dynamicLinkUri == null || dynamicLinkUri.isOpaque() ? null : dynamicLinkUri.getQueryParameter("link");
        if (deepLink == null || deepLink.isEmpty()) {
            return Tasks.forResult(null);
        }
        return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(deepLink), System.currentTimeMillis()));
    }
}
