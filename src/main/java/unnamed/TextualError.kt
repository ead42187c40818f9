/*
 * A BaseError that also exposes text and message strings.
 */
package unnamed

interface TextualError : BaseError {
    val text: String
    val message: String
}
