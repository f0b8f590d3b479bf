/*
 * Updates a PremiumPlanSheet each time a UiState is emitted. invoke creates a fresh instance
 * through create, which stores the emitted value in state, then runs invokeSuspend. From the
 * promoted plan, invokeSuspend sets the save button's label and click listener, the subtitle and
 * the price text. Once the subscription is pro, it dismisses the sheet and reports the purchase to
 * the view model. Nothing suspends.
 */
package app.premium;

import android.content.res.Resources;
import android.widget.TextView;

import java.util.Locale;

import billing.BillingPlan;
import app.listeners.ActionClickListener;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.CharsKt;

public final class UiStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Written by create before invokeSuspend reads it; an instance used without create would fail
     * the cast.
     */
    public Object state;
    public final PremiumPlanSheet sheet;

    public UiStateCollector(PremiumPlanSheet premiumPlanSheet, Continuation continuation) {
        super(2, continuation);
        this.sheet = premiumPlanSheet;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Emitting anything other than a UiState throws ClassCastException at this cast.
        return ((UiStateCollector) create((UiState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UiStateCollector collector = new UiStateCollector(this.sheet, continuation);
        collector.state = obj;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        UiState state = (UiState) this.state;
        BillingPlan billingPlan = state.promotedBillingPlan;
        PremiumPlanSheet premiumPlanSheet = this.sheet;

        // The label is chosen by calling k0 on isOneTimePurchase, then on hasFreeTrial. A new
        // ActionClickListener bound to this emission's plan replaces the previous listener each
        // time.
        if (billingPlan != null) {
            ((TextView) premiumPlanSheet.getBinding().saveImage).setText(ra.d_2.k0(Boolean.valueOf(billingPlan.isOneTimePurchase())) ? premiumPlanSheet.getString(R.string.premium_plan_purchase_button) : ra.d_2.k0(Boolean.valueOf(billingPlan.hasFreeTrial())) ? premiumPlanSheet.getString(R.string.premium_plan_subscribe_button_with_trial) : premiumPlanSheet.getString(R.string.premium_plan_subscribe_button));
            ((TextView) premiumPlanSheet.getBinding().saveImage).setOnClickListener(new ActionClickListener(10, billingPlan, premiumPlanSheet));

            String _str;

            // The subtitle is set on the binding's rootLayout, cast to TextView.
            if (ra.d_2.k0(Boolean.valueOf(billingPlan.isOneTimePurchase()))) {
                _str = premiumPlanSheet.getString(R.string.premium_plan_subtitle_one_time_purchase);

            } else {
                _str = premiumPlanSheet.getString(R.string.premium_plan_prompt_cancel_anytime);
            }

            ((TextView) premiumPlanSheet.getBinding().rootLayout).setText(_str);

            // Unlike PlanButtonsCollector, this path does not change the price view's visibility.
            TextView priceText = (TextView) premiumPlanSheet.getBinding().priceDes;
            String priceStr;

            // Checked in the same order as the button label: one-time price, then free-trial
            // sentence, then price per period.
            if (ra.d_2.k0(billingPlan.isOneTimePurchase())) {
                priceStr = billingPlan.getFormattedPrice();
            } else if (ra.d_2.k0(billingPlan.hasFreeTrial())) {
                Resources resources = premiumPlanSheet.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");

                // The trial period and resources are passed to m; its result fills the first slot
                // of the trial string.
                String trialPeriod = ie.b_2.m(resources, billingPlan.getTrialPeriod());

                String price = billingPlan.getRecurringPrice();
                String periodStr = billingPlan.getPeriodLabel();

                // Capitalise the first letter of the period label.
                if (periodStr.length() > 0) {
                    // "week" becomes "Week" using the default locale; the empty-label guard keeps
                    // charAt(0) from throwing.
                    char first = periodStr.charAt(0);
                    Locale locale = Locale.getDefault();

                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");

                    String upperCaseFirst = String.valueOf(CharsKt.titlecase(first, locale));
                    String remaining = periodStr.substring(1);
                    Intrinsics.checkNotNullExpressionValue(remaining, "substring(...)");
                    periodStr = upperCaseFirst + remaining;
                }
                // The second format argument is l applied to the recurring price, a space and the
                // capitalised label.
                priceStr = premiumPlanSheet.getString(R.string.premium_plan_prompt_free_trial, trialPeriod, p1.a_2.l(price, " ", periodStr));
            } else {
                Resources resources = premiumPlanSheet.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");

                String trialPeriod = ie.b_2.m(resources, billingPlan.getBillingPeriod());

                String trimmed;

                // An empty period text is dropped, so the plan's period label is used instead.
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
        // A null or non-pro subscription leaves the sheet open and reports nothing.
        if (subscription != null && subscription.isPro) {
            premiumPlanSheet.dismissAllowingStateLoss();

            AnimeResultViewModel viewModel = premiumPlanSheet.getViewModel();
            // The product id comes from the view model's current uiState value, not from the state
            // this collector received.
            BillingPlan promotedPlan = ((UiState) premiumPlanSheet.getViewModel().uiState.getValue()).promotedBillingPlan;
            String productId = null;
            if (promotedPlan != null) {
                productId = promotedPlan.getProductId();
            }
            // A missing plan or product id is reported as an empty string.
            viewModel.onPurchaseSuccess(productId == null ? "" : productId);
        }
        return Unit.INSTANCE;
    }
}
