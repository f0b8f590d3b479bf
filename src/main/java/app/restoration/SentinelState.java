package app.restoration;

/**
 * Two distinct marker instances, compared by identity since equals is not overridden.
 */
public final class SentinelState {
    public static final SentinelState DEFAULT = new SentinelState();
    public static final SentinelState UNSET = new SentinelState();
}
