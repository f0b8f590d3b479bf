/*
 * Coroutine body that fans the view model's face identifiers out into one save request each. It
 * gathers the faces list of every AdditionFaceResponse from getFaces, treats a null list as empty,
 * and flattens the lists in order. For each string it launches a saveFaceRequest coroutine on the
 * IO dispatcher in the receiving scope. The launches are not awaited, so invokeSuspend returns
 * Unit as soon as all have been started.
 */
package app.enhance;

import java.util.ArrayList;
import java.util.List;

import ixvelio.app.remove.network.model.AdditionFaceResponse;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class FaceUrlsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final EnhanceViewModel viewModel;

    public FaceUrlsLoader(EnhanceViewModel enhanceViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = enhanceViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        FaceUrlsLoader faceUrlsLoader = new FaceUrlsLoader(this.viewModel, continuation);
        // Keeps the receiver scope so invokeSuspend can launch its children in it.
        faceUrlsLoader.scope = value;
        return faceUrlsLoader;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Each invocation builds a fresh instance bound to the given scope and runs its body once.
        FaceUrlsLoader faceUrlsLoader = (FaceUrlsLoader) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        faceUrlsLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        EnhanceViewModel enhanceViewModel = this.viewModel;
        Iterable<AdditionFaceResponse> iterable = (Iterable) enhanceViewModel.getFaces();
        // Pre-sizes the list to the number of responses when that count is known, otherwise to 10.
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (AdditionFaceResponse response : iterable) {
            List faces = response.getFaces();
            if (faces == null) {
                faces = EmptyList.INSTANCE;
            }
            arrayList.add(faces);
        }
        int index = 0;
        // For example, responses with faces [a, b], null and [c] flatten to a, b, c and start
        // three launches. The index only guards against more than Integer.MAX_VALUE elements,
        // where it wraps negative and throwIndexOverflow throws.
        for (Object next : CollectionsKt.flatten(arrayList)) {
            int nextIndex = index + 1;
            if (index >= 0) {
                String str = (String) next;
                // str is captured per iteration, so each launched job saves its own entry.
                BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> SaveFaceRequestCoroutineKt.saveFaceRequest(enhanceViewModel, str, c));
                index = nextIndex;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
