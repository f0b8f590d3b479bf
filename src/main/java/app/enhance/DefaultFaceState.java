/*
 * Fieldless singleton used through the shared INSTANCE; equality is by identity.
 */
package app.enhance;

public final class DefaultFaceState {
    public static final DefaultFaceState INSTANCE = new DefaultFaceState();
}
