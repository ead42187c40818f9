/*
 * Base class holding a callback that feeds info into a receiver.
 */
package unnamed

abstract class InfoHolder(
    val info: (InfoReceiver) -> Unit
)
