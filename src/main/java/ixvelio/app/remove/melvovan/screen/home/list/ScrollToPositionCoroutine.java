package ixvelio.app.remove.melvovan.screen.home.list;

import app.ui.binding.HomeTemplateEmptyItemBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import dl.a0_2;

import ho.e0_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Coroutine body that scrolls the owner's list to a fixed position; it never suspends and finishes
 * on its first run.
 */
public final class ScrollToPositionCoroutine extends jl.i_2 implements ql.n_2 {
    public final TemplateListFragment owner;
    public final int position;


    public ScrollToPositionCoroutine(TemplateListFragment templateListFragment, int i, hl.f_2 continuation) {
        // Two matches the arguments invoke receives.
        super(2, continuation);
        this.owner = templateListFragment;
        this.position = i;
    }


    @Override
    public final hl.f_2 create(Object obj, hl.f_2 continuation) {
        // Each run gets a fresh instance carrying the same owner and position.
        return new ScrollToPositionCoroutine(this.owner, this.position, continuation);
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScrollToPositionCoroutine) create((e0_2) obj, (hl.f_2) obj2)).invokeSuspend(a0_2.a);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        il.a_2 coroutineSingletons = il.a_2.COROUTINE_SUSPENDED;
        sh.m_2.m0(obj);
        HomeTemplateEmptyItemBinding binding = owner.binding;
        // Throws rather than scrolling when the fragment's binding is null.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((EpoxyRecyclerView) binding.recyclerView).scrollToPosition(this.position);
        return a0_2.a;
    }
}
