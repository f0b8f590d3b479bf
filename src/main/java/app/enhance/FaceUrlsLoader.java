package app.enhance;

import java.util.ArrayList;
import java.util.List;

import ixvelio.app.remove.network.model.AdditionFaceResponse;

/**
 * Coroutine body that starts one SaveFaceRequestCoroutine per face string across all responses in
 * viewModel.faces.
 */
public final class FaceUrlsLoader extends jl.i_2 implements ql.n_2 {
    public Object scope;
    public final EnhanceViewModel viewModel;

    public FaceUrlsLoader(EnhanceViewModel enhanceViewModel, hl.f_2 continuation) {
        super(2, continuation);
        this.viewModel = enhanceViewModel;
    }

    @Override
    public final hl.f_2 create(Object value, hl.f_2 continuation) {
        FaceUrlsLoader faceUrlsLoader = new FaceUrlsLoader(this.viewModel, continuation);
        faceUrlsLoader.scope = value;
        return faceUrlsLoader;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Runs invokeSuspend directly on a fresh instance and returns unit.
        FaceUrlsLoader faceUrlsLoader = (FaceUrlsLoader) create((ho.e0_2) value, (hl.f_2) continuation);
        dl.a0_2 unit = dl.a0_2.a;
        faceUrlsLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        il.a_2 coroutineSingletons = il.a_2.COROUTINE_SUSPENDED;
        sh.m_2.m0(result);
        ho.e0_2 coroutineScope = (ho.e0_2) this.scope;
        EnhanceViewModel enhanceViewModel = this.viewModel;
        Iterable<AdditionFaceResponse> iterable = (Iterable) enhanceViewModel.faces;
        ArrayList arrayList = new ArrayList<>(el.q_2.i0(iterable, 10));
        for (AdditionFaceResponse response : iterable) {
            List faces = response.getFaces();
            // A response whose face list is null contributes a fallback instead of stopping the
            // loop.
            if (faces == null) {
                faces = el.v_2.a;
            }
            arrayList.add(faces);
        }
        int index = 0;
        for (Object next : el.q_2.j0(arrayList)) {
            int nextIndex = index + 1;
            if (index >= 0) {
                // Elements are cast to String, so any other element type throws
                // ClassCastException.
                String str = (String) next;
                // Each save is launched separately, and the launched result is not kept or joined
                // here.
                uj.k0.W(coroutineScope, ho.o0_2.c, 0, new SaveFaceRequestCoroutine(enhanceViewModel, str, null), 2);
                index = nextIndex;
            } else {
                op.a_2.c0();
                throw null;
            }
        }
        return dl.a0_2.a;
    }
}
