package unnamed

/**
 * The one shared ValueHolder3: the connection service sets the running telecom call here and the
 * audio route reads it.
 */
class TelecomSessionHolder : ValueHolder3 {
    override var value: TelecomSessionListener? = null
}
