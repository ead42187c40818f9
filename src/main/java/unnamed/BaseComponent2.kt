package unnamed

/**
 * Being sealed, every subclass must be declared in this package and module.
 */
sealed class BaseComponent
