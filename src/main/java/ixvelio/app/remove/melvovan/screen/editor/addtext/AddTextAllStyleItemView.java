package ixvelio.app.remove.melvovan.screen.editor.addtext;

import android.content.Context;
import android.util.AttributeSet;

/** The short strip's style tile, laid out by its model to fill a grid cell. */
public final class AddTextAllStyleItemView extends AddTextStyleItemView {

    public AddTextAllStyleItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
