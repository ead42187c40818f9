/*
 * Extends Delay with a non-suspending call that returns a String and takes a Long timeout.
 */
package unnamed

interface TimedStringSource : Delay {
    fun awaitString(timeout: Long): String
}
