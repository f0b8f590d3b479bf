package app.base;

import ixvelio.app.remove.customview.EditorBottomBar;

public final class BottomBarCountCollector extends jl.i_2 implements ql.n_2 {
    public Object count;
    public final BaseEditorActivity activity;

    /**
     * The 2 passed to super is the arity of invoke (value, continuation).
     */
    public BottomBarCountCollector(BaseEditorActivity baseEditorActivity, hl.f_2 continuation) {
        super(2, continuation);
        this.activity = baseEditorActivity;
    }

    @Override
    public final hl.f_2 create(Object value, hl.f_2 continuation) {
        BottomBarCountCollector bottomBarCountCollector = new BottomBarCountCollector(this.activity, continuation);
        // Each run gets a fresh instance that carries the emitted value.
        bottomBarCountCollector.count = value;
        return bottomBarCountCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Runs the block to completion synchronously and always returns unit.
        BottomBarCountCollector bottomBarCountCollector = (BottomBarCountCollector) create((Integer) value, (hl.f_2) continuation);
        dl.a0_2 unit = dl.a0_2.a;
        bottomBarCountCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        il.a_2 suspended = il.a_2.COROUTINE_SUSPENDED;
        sh.m_2.m0(value);
        Integer count = (Integer) this.count;
        EditorBottomBar bottomBar = this.activity.getBottomBar();
        // The bottom bar may be null, and then the count is skipped.
        if (bottomBar != null) {
            bottomBar.setCount(count);
        }
        return dl.a0_2.a;
    }
}
