/*
 * Updates a PremiumPlanDialog each time a UiState is emitted. invoke builds a fresh instance
 * through create, which stores the emitted value in state, then runs invokeSuspend on it. From the
 * promoted billing plan, invokeSuspend fills the dialog's save button, counter text and price
 * description. It then dismisses the dialog once the subscription reports pro. The work finishes
 * without suspending.
 */
package app.premium;

import android.content.res.Resources;
import android.widget.TextView;

import java.util.Locale;

import billing.BillingPlan;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.CharsKt;

public final class PlanButtonsCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create and read by invokeSuspend, so create must run before invokeSuspend on the
     * same instance.
     */
    public Object state;
    public final PremiumPlanDialog dialog;

    public PlanButtonsCollector(PremiumPlanDialog premiumPlanDialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = premiumPlanDialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to UiState, so emitting any other type throws
        // ClassCastException. A new collector is made per emission so that each keeps its own
        // state.
        return ((PlanButtonsCollector) create((UiState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PlanButtonsCollector collector = new PlanButtonsCollector(this.dialog, continuation);
        collector.state = obj;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result; invoke always passes Unit, so this
        // passes.
        ResultKt.throwOnFailure(obj);
        UiState state = (UiState) this.state;
        BillingPlan billingPlan = state.promotedBillingPlan;
        PremiumPlanDialog premiumPlanDialog = this.dialog;

        // With no promoted plan, none of the three views change and only the pro check below runs.
        // The button label is chosen by calling k0 on isOneTimePurchase first, then on
        // hasFreeTrial: purchase label, trial-subscribe label, otherwise plain subscribe label.
        if (billingPlan != null) {
            ((TextView) premiumPlanDialog.getBinding().saveButton).setText(ra.d_2.k0(Boolean.valueOf(billingPlan.isOneTimePurchase())) ? premiumPlanDialog.getString(R.string.premium_plan_purchase_button) : ra.d_2.k0(Boolean.valueOf(billingPlan.hasFreeTrial())) ? premiumPlanDialog.getString(R.string.premium_plan_subscribe_button_with_trial) : premiumPlanDialog.getString(R.string.premium_plan_subscribe_button));

            String prompt;

            // One-time purchases get their own subtitle; every other plan shows the cancel-anytime
            // prompt.
            if (ra.d_2.k0(Boolean.valueOf(billingPlan.isOneTimePurchase()))) {
                prompt = premiumPlanDialog.getString(R.string.premium_plan_subtitle_one_time_purchase);
            } else {
                prompt = premiumPlanDialog.getString(R.string.premium_plan_prompt_cancel_anytime);
            }

            premiumPlanDialog.getBinding().counterText.setText(prompt);

            TextView priceDes = (TextView) premiumPlanDialog.getBinding().priceDes;
            Intrinsics.checkNotNullExpressionValue(priceDes, "priceDes");
            // 0 is View.VISIBLE, so the price description is shown whenever a promoted plan
            // exists.
            priceDes.setVisibility(0);

            // This is the same priceDes view, fetched again for the text update below.
            TextView priceText = (TextView) premiumPlanDialog.getBinding().priceDes;
            String priceStr;

            // Three price formats, checked in this order: one-time price alone, free-trial
            // sentence, then price per billing period.
            if (ra.d_2.k0(billingPlan.isOneTimePurchase())) {
                priceStr = billingPlan.getFormattedPrice();
            } else if (ra.d_2.k0(billingPlan.hasFreeTrial())) {
                Resources resources = premiumPlanDialog.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");

                // The trial period and resources are passed to m, and its result becomes the first
                // argument of the trial string.
                String trialPeriod = ie.b_2.m(resources, billingPlan.getTrialPeriod());

                String price = billingPlan.getRecurringPrice();
                String periodStr = billingPlan.getPeriodLabel();

                // Capitalise the first letter of the period label.
                if (periodStr.length() > 0) {
                    // A label such as "month" becomes "Month" using the default locale's
                    // titlecase; an empty label skips this, so charAt(0) cannot throw.
                    char first = periodStr.charAt(0);
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");

                    String upperCaseFirst = String.valueOf(CharsKt.titlecase(first, locale));
                    String remaining = periodStr.substring(1);
                    Intrinsics.checkNotNullExpressionValue(remaining, "substring(...)");

                    periodStr = upperCaseFirst + remaining;
                }
                // The trial format string gets two arguments: the trial text and the result of l
                // on the recurring price, a space and the capitalised label.
                priceStr = premiumPlanDialog.getString(R.string.premium_plan_prompt_free_trial, trialPeriod, p1.a_2.l(price, " ", periodStr));
            } else {
                Resources resources = premiumPlanDialog.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");

                String trialPeriod = ie.b_2.m(resources, billingPlan.getBillingPeriod());

                String trimmed;

                // An empty period text is turned into null so that the plan's period label is used
                // instead; for example "" falls back to getPeriodLabel().
                if (trialPeriod.length() > 0) {
                    trimmed = trialPeriod;
                } else {
                    trimmed = null;
                }
                if (trimmed == null) {
                    trimmed = billingPlan.getPeriodLabel();
                }
                // The formatted price, " / " and the period text are passed to l.
                priceStr = p1.a_2.l(billingPlan.getFormattedPrice(), " / ", trimmed);
            }

            priceText.setText(priceStr);
        }

        Subscription subscription = state.subscription;
        // A null subscription or a non-pro one leaves the dialog open; dismissAllowingStateLoss
        // avoids IllegalStateException if the host's state was already saved.
        if (subscription != null && subscription.isPro) {
            premiumPlanDialog.dismissAllowingStateLoss();
        }
        // Always returns Unit rather than COROUTINE_SUSPENDED, so the coroutine completes in one
        // step.
        return Unit.INSTANCE;
    }
}
