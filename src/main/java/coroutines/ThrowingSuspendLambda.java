package coroutines;

import hl.f_2;

import jl.g_2;

import sh.m_2;

/**
 * Suspend body with no work of its own: it completes with whatever result resumes it.
 */
public final class ThrowingSuspendLambda extends g_2 {
    // Rethrows a failed result, otherwise hands the result back unchanged.
    @Override
    public final Object invokeSuspend(Object obj) {
        m_2.m0(obj);
        return obj;
    }

    public ThrowingSuspendLambda(f_2 continuation) {
        super(continuation);
    }
}
