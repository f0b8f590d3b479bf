package app.base;

public final class LaunchTaskCollector extends jl.i_2 implements ql.n_2 {
    public Object scope;
    public final long delayMs;
    public final SubscriptionViewModel viewModel;

    /**
     * j is stored as delayMs and passed unchanged to the launched coroutine.
     */
    public LaunchTaskCollector(long j, SubscriptionViewModel subscriptionViewModel, hl.f_2 continuation) {
        super(2, continuation);
        this.delayMs = j;
        this.viewModel = subscriptionViewModel;
    }

    @Override
    public final hl.f_2 create(Object value, hl.f_2 continuation) {
        LaunchTaskCollector launchTaskCollector = new LaunchTaskCollector(this.delayMs, this.viewModel, continuation);
        launchTaskCollector.scope = value;
        return launchTaskCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        LaunchTaskCollector launchTaskCollector = (LaunchTaskCollector) create((ho.e0_2) value, (hl.f_2) continuation);
        dl.a0_2 unit = dl.a0_2.a;
        launchTaskCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        il.a_2 suspended = il.a_2.COROUTINE_SUSPENDED;
        sh.m_2.m0(value);
        ho.e0_2 coroutineScope = (ho.e0_2) this.scope;
        SubscriptionViewModel viewModel = this.viewModel;
        long delayMs = this.delayMs;
        // Any wait belongs to the launched coroutine. This block finishes without suspending, so
        // its caller is not held up by delayMs.
        uj.k0.W(coroutineScope, null, 0, new DelayedFinishCoroutine(delayMs, viewModel, null), 3);
        return dl.a0_2.a;
    }
}
