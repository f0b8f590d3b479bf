/*
 * Adjusts where a RecyclerView smooth scroll leaves its target: mode 0 centres the view in the
 * visible box, mode 1 aligns it to the start edge, and other modes keep the stock
 * LinearSmoothScroller behaviour.
 */
package app.remove.listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CenterSmoothScroller extends LinearSmoothScroller {
    public final int mode;

    public CenterSmoothScroller(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int type) {
        // Worked example for mode 0: a view at 100..200 in a box at 0..1000 gives 1000/2 + 0 -
        // (100/2 + 100) = 350, so the view shifts by 350 and its centre lands at 500. Integer
        // division drops half a pixel on odd sizes.
        switch(this.mode) {
            case 0: {
                // moves the view's centre onto the box's centre
                return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart);
            }
            default: {
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, type);
            }
        }
    }

    @Override
    public final int getHorizontalSnapPreference() {
        switch(this.mode) {
            case 1: {
                // -1 is LinearSmoothScroller.SNAP_TO_START, so in mode 1 the inherited
                // calculateDtToFit lines the view's start up with the box's start.
                return -1;
            }
            default: {
                return super.getHorizontalSnapPreference();
            }
        }
    }

    @Override
    public final int getVerticalSnapPreference() {
        switch(this.mode) {
            case 1: {
                return -1;
            }
            default: {
                return super.getVerticalSnapPreference();
            }
        }
    }
}
