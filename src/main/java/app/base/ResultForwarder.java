package app.base;

/**
 * Passes every emitted value straight to onResult, one block per value.
 */
public final class ResultForwarder extends jl.i_2 implements ql.n_2 {
    public Object value;
    public final ql.k_2 onResult;

    public ResultForwarder(ql.k_2 onResult, hl.f_2 completion) {
        super(2, completion);
        this.onResult = onResult;
    }

    @Override
    public final hl.f_2 create(Object value, hl.f_2 completion) {
        ResultForwarder forwarder = new ResultForwarder(this.onResult, completion);
        // Each emission gets its own instance, so the value is not shared between runs.
        forwarder.value = value;
        return forwarder;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ResultForwarder) create(value, (hl.f_2) completion)).invokeSuspend(dl.a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        il.a_2 suspended = il.a_2.COROUTINE_SUSPENDED;
        sh.m_2.m0(result);
        this.onResult.invoke(this.value);
        return dl.a0_2.a;
    }
}
