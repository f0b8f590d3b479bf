/*
 * A suspend lambda that takes each discount value delivered to it and shows it on the settings
 * screen's unlock-pro banner. create copies the incoming value into a fresh instance bound to the
 * same activity, invoke runs that copy straight through, and invokeSuspend writes the number into
 * the banner without ever suspending.
 */
package app.setting.ui;

import databinding.ActivitySettingBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.customview.UnlockProBannerView;
import ixvelio.app.remove.screen.setting.SettingActivity;

public final class DiscountCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the incoming value. A value that is not a Number fails there with
     * ClassCastException.
     */
    public int discount;
    public final SettingActivity activity;

    public DiscountCollector(final SettingActivity activity, final Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        final DiscountCollector collector = new DiscountCollector(this.activity, continuation);
        // intValue truncates, so a value arriving as the Double 12.9 becomes 12.
        collector.discount = ((Number)o).intValue();
        return collector;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int intValue = ((Number)o).intValue();
        final Continuation continuation = (Continuation)o2;
        final DiscountCollector collector = (DiscountCollector)create(Integer.valueOf(intValue), continuation);
        final Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure. invoke always passes Unit, which is
        // not a failure.
        ResultKt.throwOnFailure(o);
        final int discount = this.discount;
        final ActivitySettingBinding binding = this.activity.binding;
        // The activity must have set its binding before the first value arrives. Otherwise this
        // throws UninitializedPropertyAccessException.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((UnlockProBannerView)binding.unlockProBanner).setDiscount(discount);
        return Unit.INSTANCE;
    }
}
