/*
 * Click listener for two buttons of NorviTraFragment, chosen by type. Type 0 logs a close event
 * and dismisses the fragment. Any other type publishes the selected option's ordinal as a fragment
 * result under the key "save_option", logs a save event, and dismisses while allowing state loss.
 */
package app.passport;

import androidx.fragment.app.FragmentKt;
import androidx.core.os.BundleKt;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import app.ui.util.UiUtils;
import app.util.AppUtils;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SaveOptionClickListener implements View.OnClickListener {

    public final NorviTraFragment fragment;

    public final int type;

    public SaveOptionClickListener(NorviTraFragment norviTraFragment, int type) {
        this.type = type;
        this.fragment = norviTraFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        NorviTraFragment norviTraFragment = this.fragment;
        switch (type) {
            case 0:
                int requestCode = NorviTraFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(norviTraFragment, "this$0");
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("PASSPORT_MAKER_SAVE_OPTION_CLICK_CLOSE", bundle);
                norviTraFragment.dismiss();
                break;
            default:
                int requestCode2 = NorviTraFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(norviTraFragment, "this$0");
                Pair[] pairArr = new Pair[1];
                // The ordinal is sent instead of the enum, so the receiver must map it back using
                // the same EditorParams order. Reordering the constants changes what a sent value
                // means.
                pairArr[0] = new Pair("save_option", Integer.valueOf(((PassportUiState) norviTraFragment.getViewModel().uiState.getValue()).selectedOption.ordinal()));
                // The result is set before dismissal, so the receiver registered for "save_option"
                // gets it.
                FragmentKt.setFragmentResult(norviTraFragment, "save_option", BundleKt.bundleOf(pairArr));
                Bundle bundle2 = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("PASSPORT_MAKER_SAVE_OPTION_CLICK_SAVE", bundle2);
                // Allowing state loss avoids an IllegalStateException if the click arrives after
                // the host has saved its state.
                norviTraFragment.dismissAllowingStateLoss();
                break;
        }
    }
}
