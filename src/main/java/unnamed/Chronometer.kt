/*
 * Timer contract with periodic tick callbacks that can resume from a previously elapsed time, plus
 * stop and status queries.
 */
package unnamed

interface Chronometer {

    fun start(
        intervalInMillis: Long,
        onChronometerTick: (Long) -> Unit,
    )

    fun resume(
        intervalInMillis: Long,
        alreadyElapsedTime: Long,
        onChronometerTick: (Long) -> Unit,
    )

    fun stop()

    fun getElapsedTime(): Long

    fun isRunning(): Boolean
}
