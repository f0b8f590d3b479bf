package app.media;

import android.view.View;

import o3.j0;

import ql.k_2;

public final class DebouncedClickListener implements View.OnClickListener {
    public final k_2 action;
    public final long delayMillis;

    public DebouncedClickListener(long delayMillis, k_2 action) {
        this.delayMillis = delayMillis;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Clicking is turned off before the action runs, so extra taps during it are ignored.
        v.setClickable(false);
        this.action.invoke(v);
        v.postDelayed(new j0(1, v), this.delayMillis);
    }
}
