package unnamed

/**
 * Abstract with no members, so only subclasses can be instantiated.
 */
abstract class AbstractPlaceholder
