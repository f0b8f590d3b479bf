package ixvelio.app.remove.melvovan.screen.editor.addtext;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The style tile of the full style grid: the same tile as the short strip's, laid out by its
 * model to fill its grid cell.
 */
public final class AddTextAllStyleItemView extends AddTextStyleItemView {

    public AddTextAllStyleItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
