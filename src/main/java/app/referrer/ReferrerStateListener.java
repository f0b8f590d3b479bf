/*
 * Both callbacks branch on the mode fixed at construction and read application.referrerClient at
 * call time, so the field must still be set when the service replies. In mode 0 the outcome drives
 * device-token registration on the application, using either the referrer string or the default
 * token. Each callback reaches endConnection() once before returning.
 */
package app.referrer;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import ixvelio.app.remove.IxveLioApplication;

import util.SnapEditPrefs;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the install-referrer connection result. mode 0 hands the referrer to the application as
 * a device token; any other mode writes it to SnapEditPrefs. Every path ends by calling endConnection() on the
 * client, or throws when the client field is null.
 */
public final class ReferrerStateListener implements InstallReferrerStateListener {
    // 0 hands the referrer to the application, any other value stores it in the preferences
    public final int mode;
    public final IxveLioApplication application;

    public ReferrerStateListener(IxveLioApplication application, int n) {
        this.mode = n;
        this.application = application;
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        int mode = this.mode;
        IxveLioApplication application = this.application;
        // Any nonzero mode runs the default block and returns from inside it; only mode 0 falls
        // out of the switch to the code below.
        switch (mode) {
            default: {
                // In any mode other than 0, a disconnect is stored as an empty referrer.
                SnapEditPrefs.saveReferrer("");
                InstallReferrerClient referrerClient = application.referrerClient;
                if (referrerClient != null) {
                    referrerClient.endConnection();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
                throw null;
            }
            case 0: 
        }
        // In mode 0, a disconnect registers the default token instead of a referrer.
        IxveLioApplication.registerDefaultToken(application);
        InstallReferrerClient referrerClient = application.referrerClient;
        if (referrerClient != null) {
            referrerClient.endConnection();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
        throw null;
    }

    @Override
    public final void onInstallReferrerSetupFinished(int result) {
        int mode = this.mode;
        IxveLioApplication application = this.application;
        switch (mode) {
            default: {
                // Result 0 (OK) reads the referrer. Results 1 and 2 store an empty referrer. Any
                // other code stores nothing and only calls endConnection() on the client.
                if (result != 0) {
                    if (result != 1) {
                        if (result == 2) {
                            SnapEditPrefs.saveReferrer("");
                        }
                    } else {
                        SnapEditPrefs.saveReferrer("");
                    }
                } else {
                    try {
                        // lets the checked RemoteException be caught below
                        if (false) {
                            throw (RemoteException) null;
                        }
                        InstallReferrerClient referrerClient = application.referrerClient;
                        if (referrerClient == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
                            throw null;
                        }
                        // getInstallReferrer() can throw RemoteException, which is caught below; a
                        // null referrer string is stored as an empty one.
                        String installReferrer = referrerClient.getInstallReferrer().getInstallReferrer();
                        if (installReferrer == null) {
                            installReferrer = "";
                        }
                        SnapEditPrefs.saveReferrer(installReferrer);
                    } catch (RemoteException remoteException) {
                        // A failed read stores the same empty referrer as results 1 and 2.
                        SnapEditPrefs.saveReferrer("");
                    }
                }
                // Reached for every result code in this mode, unknown codes included, so the
                // connection is always ended here.
                InstallReferrerClient referrerClient = application.referrerClient;
                if (referrerClient != null) {
                    referrerClient.endConnection();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
                throw null;
            }
            case 0: 
        }
        // Result 0 is OK, 1 is SERVICE_UNAVAILABLE and 2 is FEATURE_NOT_SUPPORTED. OK registers
        // the referrer as the device token, 1 and 2 register the default token, and any other
        // code, for example 3, registers nothing.
        if (result != 0) {
            if (result != 1) {
                if (result == 2) {
                    IxveLioApplication.registerDefaultToken(application);
                }
            } else {
                IxveLioApplication.registerDefaultToken(application);
            }
        } else {
            try {
                InstallReferrerClient referrerClient = application.referrerClient;
                if (referrerClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
                    throw null;
                }
                String installReferrer = referrerClient.getInstallReferrer().getInstallReferrer();
                // A null referrer throws here, and the catch then turns it into the default token,
                // whereas the other modes store it as an empty string.
                Intrinsics.checkNotNullExpressionValue(installReferrer, "getInstallReferrer(...)");
                application.registerDeviceToken(installReferrer);
            } catch (Exception exception) {
                // Catches every exception from the block, a missing client included, so that case
                // also ends in the default token before the client check below runs again.
                IxveLioApplication.registerDefaultToken(application);
            }
        }
        // Ends the connection on every mode-0 path once registration has been handled.
        InstallReferrerClient referrerClient = application.referrerClient;
        if (referrerClient != null) {
            referrerClient.endConnection();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
        throw null;
    }
}
