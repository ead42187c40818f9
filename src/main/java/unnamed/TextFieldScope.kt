package unnamed

/**
 * What the leading and trailing slots of a text field see: the field's current text and the way to
 * change it (a clear button hands it "").
 */
interface TextFieldScope {
    val value: String

    fun onValueChange(value: String)
}

/** The scope a field builds from its own value and change callback. */
fun TextFieldScope(value: String, onValueChange: (String) -> Unit): TextFieldScope =
    object : TextFieldScope {
        override val value: String = value

        override fun onValueChange(value: String) = onValueChange.invoke(value)
    }
