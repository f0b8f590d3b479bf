// Stand-in for the UMP consent SDK's ConsentForm (no form ever exists here; only its dismissal
// listener is used).
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
