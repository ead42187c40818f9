package unnamed

/**
 * Has no members; R is only a type parameter.
 */
public interface ResultMarker<R>
