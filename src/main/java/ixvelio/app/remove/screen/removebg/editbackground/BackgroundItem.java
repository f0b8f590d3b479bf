package ixvelio.app.remove.screen.removebg.editbackground;

/** A tab of the background picker: photos (EditBackgroundItem) or colours (ColorType). */
public abstract class BackgroundItem {
    public abstract String name();
}
