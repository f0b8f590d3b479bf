/*
 * Coroutine body that sets the subtitle of NorviTraFragment from each PassportUiState it receives.
 * create makes a fresh instance for the fragment and stores the incoming state, invoke runs that
 * instance, and invokeSuspend chooses the text. With no billing plan it shows no text; the FREE
 * option gets an ad prompt; other plans get lifetime, free-trial or recurring price wording. It
 * finishes without suspending and always sets the TextView, using an empty string when no text was
 * chosen.
 */
package app.passport;

import android.content.res.Resources;
import android.widget.TextView;

import app.ui.util.UiUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import java.util.Locale;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import billing.BillingPlan;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.R;
import strings.StringUtils;
import kotlin.text.CharsKt;

public final class PlanSubtitleUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The state passed to create, read once by invokeSuspend.
     */
    public Object uiState;

    public final NorviTraFragment fragment;

    public PlanSubtitleUpdater(NorviTraFragment norviTraFragment, Continuation continuation2) {
        super(2, continuation2);
        this.fragment = norviTraFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        PlanSubtitleUpdater planSubtitleUpdater = new PlanSubtitleUpdater(this.fragment, continuation2);
        planSubtitleUpdater.uiState = obj;
        return planSubtitleUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a new instance, so repeated states never share the uiState field.
        return ((PlanSubtitleUpdater) create((PassportUiState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine machinery passes in a failure result.
        ResultKt.throwOnFailure(obj);
        PassportUiState passportUiState = (PassportUiState) this.uiState;
        int requestCode = NorviTraFragment.REQUEST_CODE;
        NorviTraFragment norviTraFragment = this.fragment;
        TextView textView = (TextView) norviTraFragment.getBinding().subtitle;
        BillingPlan billingPlan = passportUiState.billingPlan;
        String str = null;
        // Without a plan the subtitle is cleared, whatever option is selected.
        if (billingPlan != null) {
            EditorParams editorParams = EditorParams.FREE;
            EditorParams editorParams2 = passportUiState.selectedOption;
            // The FREE option takes precedence over any plan type.
            if (editorParams2 == editorParams) {
                str = norviTraFragment.getString(R.string.watch_an_ads_title);
                Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
            } else if (billingPlan.isLifetime()) {
                str = norviTraFragment.getString(R.string.lifetime_price_des, billingPlan.getPrice());
                Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
            } else if (billingPlan.isFreeTrial()) {
                Resources resources = norviTraFragment.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                String formattedTrialPeriod = UiUtils.formatRelativeTime(resources, billingPlan.getTrialPeriod());
                String price = billingPlan.getFormattedPrice();
                String periodName = billingPlan.getPeriodName();
                // The length check skips capitalization for an empty period name instead of
                // failing on charAt(0).
                if (periodName.length() > 0) {
                    // Capitalize the first letter of the period name
                    char cCharAt = periodName.charAt(0);
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                    // Titlecases the first character in the default locale; example: "month"
                    // becomes "Month".
                    String strValueOf = String.valueOf(CharsKt.titlecase(cCharAt, locale));
                    String strSubstring = periodName.substring(1);
                    Intrinsics.checkNotNullExpressionValue(strSubstring, "substring(...)");
                    periodName = strValueOf.concat(strSubstring);
                }
                // The formatted trial period and the joined price and period fill the two format
                // arguments of the string resource.
                str = norviTraFragment.getString(R.string.premium_plan_prompt_free_trial, formattedTrialPeriod, StringUtils.join(price, " ", periodName));
                Intrinsics.checkNotNull(str);
            } else {
                Resources resources2 = norviTraFragment.getResources();
                Intrinsics.checkNotNullExpressionValue(resources2, "getResources(...)");
                String duration = UiUtils.formatRelativeTime(resources2, billingPlan.getDuration());
                // An empty formatted duration is replaced by the plan's period name.
                if (duration.length() <= 0) {
                    duration = null;
                }
                if (duration == null) {
                    duration = billingPlan.getPeriodName();
                }
                str = StringUtils.join(billingPlan.getPrice(), " / ", duration);
            }
        }
        textView.setText(str == null ? "" : str);
        return Unit.INSTANCE;
    }
}
