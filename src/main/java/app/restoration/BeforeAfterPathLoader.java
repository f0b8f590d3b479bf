package app.restoration;

import app.imagesave.ImageUtils;

import app.onboarding.UiHelpers;

import ixvelio.app.remove.customview.BeforeAfterImageSlider;

import uj.r1_2;

// Loads the image at the given path into the before/after slider of the fragment.
public final class BeforeAfterPathLoader extends jl.i_2 implements ql.n_2 {
    public final RestorationImageResultFragment owner;
    public final String path;

    /**
     * The super call receives arity 2, matching invoke's two arguments.
     */
    public BeforeAfterPathLoader(RestorationImageResultFragment owner, String path, hl.f_2 continuation) {
        super(2, continuation);
        this.owner = owner;
        this.path = path;
    }

    @Override
    public final hl.f_2 create(Object obj, hl.f_2 continuation) {
        // Rebuilds with the same owner and path, so every run loads the same file.
        return new BeforeAfterPathLoader(owner, path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body straight away and returns unit. The body never suspends.
        BeforeAfterPathLoader loader = (BeforeAfterPathLoader) create((ho.e0_2) obj, (hl.f_2) obj2);
        dl.a0_2 unit = dl.a0_2.a;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        il.a_2 coroutineSingletons = il.a_2.COROUTINE_SUSPENDED;
        sh.m_2.m0(obj);
        int index = RestorationImageResultFragment.defaultIndex;
        RestorationImageResultFragment fragment = owner;
        BeforeAfterImageSlider sliderPad = (BeforeAfterImageSlider) fragment.requireBinding().vSnapPad;
        r1_2.r(sliderPad, "vSnapPad");
        RestorationViewModel viewModel = (RestorationViewModel) fragment.viewModelLazy.getValue();
        viewModel.getClass();
        String path = this.path;
        r1_2.s(path, "path");
        viewModel.bitmapHandler.getClass();
        // The file is decoded before launchInViewScope is called, because Java evaluates the
        // argument first.
        UiHelpers.launchInViewScope(fragment, sliderPad, ImageUtils.decodeBitmapFile(path));
        return dl.a0_2.a;
    }
}
