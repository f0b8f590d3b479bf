package app.milevio;

import android.os.Bundle;

/**
 * Logs PASSPORT_MAKER_TEMPLATE_SELECT_LAUNCH with an empty bundle; the event name is the only data
 * sent.
 */
public final class TemplateSelectLogger extends jl.i_2 implements ql.n_2 {
    public TemplateSelectLogger(int arity, hl.f_2 completion) {
        super(arity, completion);
    }

    @Override
    public final hl.f_2 create(Object value, hl.f_2 completion) {
        // Arity is always 2 here, whatever the original instance received.
        return new TemplateSelectLogger(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TemplateSelectLogger) create((ho.e0_2) scope, (hl.f_2) completion)).invokeSuspend(dl.a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        il.a_2 suspended = il.a_2.COROUTINE_SUSPENDED;
        sh.m_2.m0(result);
        Bundle bundle = new Bundle();
        oe.a_2.a().a.zzy("PASSPORT_MAKER_TEMPLATE_SELECT_LAUNCH", bundle);
        return dl.a0_2.a;
    }
}
