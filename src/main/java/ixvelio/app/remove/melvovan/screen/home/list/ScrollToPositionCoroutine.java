/*
 * Coroutine body that scrolls the fragment's category list to a stored position. create copies the
 * owner and position into a fresh instance for each run, and invoke creates that instance and runs
 * it. invokeSuspend does the scroll without suspending and returns Unit.
 */
package ixvelio.app.remove.melvovan.screen.home.list;

import databinding.FragmentTemplateListBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToPositionCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final TemplateListFragment owner;
    public final int position;


    public ScrollToPositionCoroutine(TemplateListFragment templateListFragment, int i, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = templateListFragment;
        this.position = i;
    }


    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ScrollToPositionCoroutine(this.owner, this.position, continuation);
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScrollToPositionCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(obj);
        FragmentTemplateListBinding binding = owner.binding;
        // The fragment's binding must already be set; otherwise this throws an
        // uninitialized-property error instead of scrolling.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((EpoxyRecyclerView) binding.rcvCategory).scrollToPosition(this.position);
        return Unit.INSTANCE;
    }
}
