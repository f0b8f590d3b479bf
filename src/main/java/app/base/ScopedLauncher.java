package app.base;

/**
 * Starts StatusCollector for the host inside the scope received in create.
 */
public final class ScopedLauncher extends jl.i_2 implements ql.n_2 {
    public Object scope;
    public final BaseToolActivity host;

    public ScopedLauncher(BaseToolActivity host, hl.f_2 completion) {
        super(2, completion);
        this.host = host;
    }

    @Override
    public final hl.f_2 create(Object value, hl.f_2 completion) {
        ScopedLauncher launcher = new ScopedLauncher(this.host, completion);
        launcher.scope = value;
        return launcher;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ScopedLauncher) create((ho.e0_2) value, (hl.f_2) completion)).invokeSuspend(dl.a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        il.a_2 suspended = il.a_2.COROUTINE_SUSPENDED;
        sh.m_2.m0(result);
        // The scope is only set by create, so this runs only on an instance built there.
        uj.k0.W((ho.e0_2) this.scope, null, 0, new StatusCollector(this.host, null), 3);
        return dl.a0_2.a;
    }
}
