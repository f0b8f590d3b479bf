package app.premium;

import java.util.List;

/**
 * Each received product list is accepted and dropped. create keeps no value, and invokeSuspend
 * returns the unit value at once.
 */
public final class ProductListCollector extends jl.i_2 implements ql.n_2 {

    public ProductListCollector(int i, hl.f_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProductListCollector) create((List) obj, (hl.f_2) obj2))
                .invokeSuspend(dl.a0_2.a);
    }

    @Override
    public final hl.f_2 create(Object obj, hl.f_2 continuation) {
        ProductListCollector collector = new ProductListCollector(2, continuation);
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        il.a_2 suspended = il.a_2.COROUTINE_SUSPENDED;
        sh.m_2.m0(obj);
        return dl.a0_2.a;
    }
}
