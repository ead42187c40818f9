/*
 * Text holder contract: replace the text, read it back, or check whether it is empty.
 */
package unnamed

interface EditableText {

    fun setText(newValue: String)

    fun getText(): String

    fun isEmpty(): Boolean
}
