/*
 * A single shared BaseTypefaceHolder instance, exposed as INSTANCE, with no added behaviour.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import typeface.BaseTypefaceHolder;

public final class BackgroundTypefaceHolder extends BaseTypefaceHolder {
    public static final BackgroundTypefaceHolder INSTANCE = new BackgroundTypefaceHolder();

}
