/*
 * Handles clicks on the restoration screen through one listener whose mCode picks the action:
 * opening the import gallery, switching between image and video mode, going back, saving, or
 * sharing to a platform. Each branch calls into the activity, its view model or its fragment
 * manager, and the mode switches also log an analytics event.
 */
package app.restoration;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import util.SnapEditPrefs;

import anime.result.AnimeResultTab;
import result.SocialPlatform;

import app.dialogs.DailyLimitSheet;
import app.dialogs.ServiceDialogFragment;

import ixvelio.app.remove.screen.restore.RestorationActivity;

import kotlin.jvm.internal.Intrinsics;

import app.base.SubscriptionViewModel;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

public final class RestorationClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick. Values 0 to 7 have their own branches, and any other value,
     * negative ones included, shares with SocialPlatform.TIKTOK.
     */
    public final int mCode;
    /**
     * The screen that every branch acts on, reached through its view model or its fragment
     * manager.
     */
    public final RestorationActivity activity;

    public RestorationClickListener(RestorationActivity activity, int code) {
        this.mCode = code;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RestorationActivity activity = this.activity;
        switch (this.mCode) {
            case 0: {
                int flag = RestorationActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getViewModel().openImportGallery();
                break;
            }
            case 1: {
                int flag = RestorationActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getViewModel().setMode(AnimeResultTab.IMAGE);
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("RESTORATION_SWITCH_IMAGE", bundle);
                break;
            }
            case 2: {
                int flag = RestorationActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getViewModel().setMode(AnimeResultTab.VIDEO);
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("RESTORATION_SWITCH_VIDEO", bundle);
                break;
            }
            case 3: {
                int flag = RestorationActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                break;
            }
            case 4: {
                int flag = RestorationActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Saving is gated. Subscribers save at once. For everyone else, the daily limit
                // sheet is shown once the restoration limit is reached, and the enhance_image
                // service dialog is shown otherwise. Non-subscribers therefore never reach
                // onSaveClick from this click, though an OK activity result handled by
                // RestorationCallbacks code 0 does call it.
                if (SnapEditPrefs.isSubscriptionActive()) {
                    activity.getViewModel().onSaveClick();
                    break;
                } else if (activity.getViewModel().isDailyLimitReached("restoration")) {
                    int sheetFlag = DailyLimitSheet.DEFAULT_FLAG;
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                    // The same restoration key is used for the limit check and for the sheet, so
                    // both refer to one counter.
                    DailyLimitSheet.Companion.show(supportFragmentManager, "restoration");
                    break;
                } else {
                    int dialogFlag = ServiceDialogFragment.DEFAULT_FLAG;
                    ServiceDialogFragment.Companion.newInstance("enhance_image").show(activity.getSupportFragmentManager(),
                            "DownloadEnhanceImageFragment");
                    break;
                }
            }
            case 5: {
                int flag = RestorationActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Codes 5 to 7 and the default differ only in the platform passed to onShareClick:
                // ALL, FB, INSTA, then TIKTOK.
                activity.getViewModel().onShareClick(SocialPlatform.ALL);
                break;
            }
            case 6: {
                int flag = RestorationActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getViewModel().onShareClick(SocialPlatform.FB);
                break;
            }
            case 7: {
                int flag = RestorationActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getViewModel().onShareClick(SocialPlatform.INSTA);
                break;
            }
            default: {
                int flag = RestorationActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getViewModel().onShareClick(SocialPlatform.TIKTOK);
                break;
            }
        }
    }
}
