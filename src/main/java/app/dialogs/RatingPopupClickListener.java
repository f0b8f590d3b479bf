/*
 * Dispatches clicks in the rating dialog by action code. Code 0 closes, 1 runs onRate, 2 submits,
 * 3 to 7 set ratings 1 to 5, and any other value also sets 5. Submitting with rating 5 opens the
 * store page, and 1 to 4 opens a feedback email; both record submitted_rating in preferences, run
 * onLater and dismiss. With no rating it shows a toast and keeps the dialog open.
 */
package app.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.Firebase;

import core.AppContext;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

import util.SnapEditPrefs;

import app.onboarding.UiHelpers;

import kotlin.jvm.functions.Function0;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

public final class RatingPopupClickListener implements View.OnClickListener {
    public final int action;
    public final RatingDialogFragment dialog;

    public RatingPopupClickListener(RatingDialogFragment ratingDialogFragment, int i) {
        this.action = i;
        this.dialog = ratingDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                RatingDialogFragment ratingDialogFragment = this.dialog;
                int i = RatingDialogFragment.DEFAULT_VALUE;
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_RATE_APP_CLICK_CLOSE", bundle);
                ratingDialogFragment.dismiss();
                return;
            case 1:
                RatingDialogFragment ratingDialogFragment2 = this.dialog;
                int i2 = RatingDialogFragment.DEFAULT_VALUE;
                Bundle bundle2 = new Bundle();
                // This branch logs the same event name as action 0 but, unlike it, does not
                // dismiss the dialog itself.
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_RATE_APP_CLICK_CLOSE", bundle2);
                Function0 function0 = ratingDialogFragment2.getOnRate();
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 2:
                RatingDialogFragment ratingDialogFragment3 = this.dialog;
                int i3 = RatingDialogFragment.DEFAULT_VALUE;
                // The order of the tests matters: exactly 5 goes to the store, 1 to 4 to feedback,
                // and 0 or below to the toast. For example, rating 3 fails the first check, passes
                // the second and sends the email.
                if (ratingDialogFragment3.getRating() != 5) {
                    if (ratingDialogFragment3.getRating() > 0) {
                        Bundle bundle3 = new Bundle();
                        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_RATE_APP_CLICK_DISLIKE", bundle3);
                        // On the feedback path onLater runs before the email is sent, whereas the
                        // store path calls it after opening the store.
                        Function0 function02 = ratingDialogFragment3.getOnLater();
                        if (function02 != null) {
                            function02.invoke();
                        }
                        IxveLioApplication ixveLioApplication = IxveLioApplication.instance;
                        // submitted_rating is set to true on both the feedback and the store
                        // paths, so a low rating also counts as submitted.
                        SnapEditPrefs.putBooleanPref(AppContext.get(), "submitted_rating", true);
                        Context requireContext = ratingDialogFragment3.requireContext();
                        // The subject string resource is formatted with one constant string
                        // argument.
                        String string = ratingDialogFragment3.getString(R.string.rating_email_subject, "6.6.3");
                        UiHelpers.sendFeedbackEmail(requireContext, string);
                        ratingDialogFragment3.dismiss();
                        return;
                    }
                    // Toast length 1 is Toast.LENGTH_LONG. The dialog stays open so the user can
                    // pick stars and submit again.
                    Toast.makeText(ratingDialogFragment3.requireActivity(), R.string.popup_rating_toast_no_rating, 1).show();
                    return;
                }
                Bundle bundle4 = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_RATE_APP_CLICK_LIKE", bundle4);
                try {
                    // The market scheme is tried first. If no activity handles it, the
                    // ActivityNotFoundException falls back to the web page, and a failure there
                    // propagates out of onClick.
                    ratingDialogFragment3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=ixvelio.app.remove")));
                } catch (ActivityNotFoundException e) {
                    ratingDialogFragment3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=ixvelio.app.remove")));
                }
                IxveLioApplication ixveLioApplication2 = IxveLioApplication.instance;
                SnapEditPrefs.putBooleanPref(AppContext.get(), "submitted_rating", true);
                Function0 function03 = ratingDialogFragment3.getOnLater();
                if (function03 != null) {
                    function03.invoke();
                }
                ratingDialogFragment3.dismiss();
                return;
            case 3:
                RatingDialogFragment ratingDialogFragment4 = this.dialog;
                int i4 = RatingDialogFragment.DEFAULT_VALUE;
                // Star buttons only store the rating; nothing is submitted until action 2 is
                // clicked.
                ratingDialogFragment4.setRating(1);
                return;
            case 4:
                RatingDialogFragment ratingDialogFragment5 = this.dialog;
                int i5 = RatingDialogFragment.DEFAULT_VALUE;
                ratingDialogFragment5.setRating(2);
                return;
            case 5:
                RatingDialogFragment ratingDialogFragment6 = this.dialog;
                int i6 = RatingDialogFragment.DEFAULT_VALUE;
                ratingDialogFragment6.setRating(3);
                return;
            case 6:
                RatingDialogFragment ratingDialogFragment7 = this.dialog;
                int i7 = RatingDialogFragment.DEFAULT_VALUE;
                ratingDialogFragment7.setRating(4);
                return;
            case 7:
                RatingDialogFragment ratingDialogFragment8 = this.dialog;
                int i8 = RatingDialogFragment.DEFAULT_VALUE;
                ratingDialogFragment8.setRating(5);
                return;
            default:
                RatingDialogFragment ratingDialogFragment9 = this.dialog;
                int i9 = RatingDialogFragment.DEFAULT_VALUE;
                // Codes above 7 behave like 7 and set the top rating.
                ratingDialogFragment9.setRating(5);
                return;
        }
    }
}
