package coroutines;

import hl.f_2;
import hl.k_2;

import jl.c_2;

import sh.m_2;

/**
 * Same body as ThrowingSuspendLambda, but the superclass also receives the receiver type.
 */
public final class ThrowingSuspendLambdaWithReceiver extends c_2 {
    // Rethrows a failed result, otherwise hands the result back unchanged.
    @Override
    public final Object invokeSuspend(Object obj) {
        m_2.m0(obj);
        return obj;
    }

    public ThrowingSuspendLambdaWithReceiver(f_2 continuation, k_2 receiverType) {
        super(continuation, receiverType);
    }
}
