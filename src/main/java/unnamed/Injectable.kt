package unnamed

/**
 * Marker interface.
 */
public interface Injectable
