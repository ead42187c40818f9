/*
 * Receiver of text that may be null, given through one setter.
 */
package unnamed

interface TextSink {
    fun setText(text: String?)
}
