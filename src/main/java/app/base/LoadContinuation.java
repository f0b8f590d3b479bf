package app.base;

public final class LoadContinuation extends jl.c_2 {
    public SubscriptionViewModel savedViewModel;
    public dl.k_2 savedPair;
    public int savedInt;
    public Object result;
    public int label;
    public final SubscriptionViewModel viewModel;

    public LoadContinuation(SubscriptionViewModel subscriptionViewModel, hl.f_2 continuation) {
        super(continuation);
        this.viewModel = subscriptionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label flags a resumed call. refreshSubscription is re-entered with this
        // continuation and a null first argument.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.refreshSubscription(null, this);
    }
}
