package app.base;

import app.editor.state.AvailableSavingCounter;
import ko.c2_2;

/**
 * On true, replaces bannerState with the fixed 512 form. On false it leaves the state untouched.
 */
public final class ResetCounterCollector extends jl.i_2 implements ql.n_2 {
    public boolean enabled;
    public final SubscriptionViewModel viewModel;

    public ResetCounterCollector(SubscriptionViewModel viewModel, hl.f_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final hl.f_2 create(Object value, hl.f_2 completion) {
        ResetCounterCollector collector = new ResetCounterCollector(this.viewModel, completion);
        collector.enabled = ((Boolean) value).booleanValue();
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ResetCounterCollector) create((Boolean) value, (hl.f_2) completion)).invokeSuspend(dl.a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object newValue;
        il.a_2 suspended = il.a_2.COROUTINE_SUSPENDED;
        sh.m_2.m0(result);
        if (this.enabled) {
            c2_2 stateFlow = this.viewModel.bannerState;
            // Repeats until i(value, newValue) returns true, re-reading the current value each
            // time.
            do {
                Object value = stateFlow.getValue();
                AvailableSavingCounter current = (AvailableSavingCounter) value;
                newValue = new AvailableSavingCounter(512);
            } while (!stateFlow.i(value, newValue));
        }
        return dl.a0_2.a;
    }
}
