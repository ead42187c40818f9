/*
 * Contract exposing a duration as a String value that implementors supply.
 */
package unnamed

interface DurationProvider {
    val duration: String
}
