package app.base;

public final class StartJobCollector extends jl.i_2 implements ql.n_2 {
    public Object scope;
    /**
     * Despite its name, this field holds the activity.
     */
    public final BaseToolActivity viewModel;

    public StartJobCollector(BaseToolActivity baseToolActivity, hl.f_2 continuation) {
        super(2, continuation);
        this.viewModel = baseToolActivity;
    }

    @Override
    public final hl.f_2 create(Object value, hl.f_2 continuation) {
        StartJobCollector startJobCollector = new StartJobCollector(this.viewModel, continuation);
        startJobCollector.scope = value;
        return startJobCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        StartJobCollector startJobCollector = (StartJobCollector) create((ho.e0_2) value, (hl.f_2) continuation);
        dl.a0_2 unit = dl.a0_2.a;
        startJobCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        il.a_2 suspended = il.a_2.COROUTINE_SUSPENDED;
        sh.m_2.m0(value);
        ho.e0_2 coroutineScope = (ho.e0_2) this.scope;
        // Launches the collection as a child of the given scope and returns without waiting for
        // it.
        uj.k0.W(coroutineScope, null, 0, new ProcessFlowCollectCoroutine(this.viewModel, null), 3);
        return dl.a0_2.a;
    }
}
