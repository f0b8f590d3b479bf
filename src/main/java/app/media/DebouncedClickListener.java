/*
 * Ignores repeat taps: a click makes the view unclickable, runs action with the view, then posts a
 * task that restores clickability after delayMillis.
 */
package app.media;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class DebouncedClickListener implements View.OnClickListener {
    public final Function1 action;
    public final long delayMillis;

    public DebouncedClickListener(long delayMillis, Function1 action) {
        this.delayMillis = delayMillis;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        v.setClickable(false);
        this.action.invoke(v);
        v.postDelayed(() -> v.setClickable(true), this.delayMillis);
    }
}
