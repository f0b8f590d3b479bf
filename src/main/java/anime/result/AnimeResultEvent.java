/*
 * Two shared, stateless ErrorEvent instances that differ only by identity.
 */
package anime.result;

public final class AnimeResultEvent implements error.ErrorEvent {
    public static final AnimeResultEvent primary = new AnimeResultEvent();
    public static final AnimeResultEvent secondary = new AnimeResultEvent();
}
