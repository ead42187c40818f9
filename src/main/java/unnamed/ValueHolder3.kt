package unnamed

/**
 * Exposes one read-write value, the running telecom call (null when none); implementations decide
 * how it is stored.
 */
interface ValueHolder3 {
    var value: TelecomSessionListener?
}
