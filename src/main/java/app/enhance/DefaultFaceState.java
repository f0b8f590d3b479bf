package app.enhance;

/**
 * Stateless shared value. Use INSTANCE.
 */
public final class DefaultFaceState extends com.facebook.appevents.h_2 {
    public static final DefaultFaceState INSTANCE = new DefaultFaceState();
}
