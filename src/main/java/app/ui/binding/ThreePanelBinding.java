/*
 * Holds an ImageView and two ConstraintLayout panels under a ConstraintLayout root, which getRoot
 * returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThreePanelBinding implements ViewBinding {
    public final ConstraintLayout iconView;
    public final ImageView leftPanel;
    public final ConstraintLayout rightPanel;
    public final ConstraintLayout rootLayout;

    /**
     * The image is stored as leftPanel, the second ConstraintLayout becomes iconView and the third
     * becomes rightPanel.
     */
    public ThreePanelBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3) {
        rootLayout = constraintLayout;
        leftPanel = imageView;
        iconView = constraintLayout2;
        rightPanel = constraintLayout3;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
