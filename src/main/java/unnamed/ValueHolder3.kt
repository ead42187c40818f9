package unnamed

/**
 * Exposes one read-write HeldValue; implementations decide how it is stored.
 */
internal interface ValueHolder {
    var value: HeldValue
}
