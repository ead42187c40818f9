package unnamed

/**
 * The text of a tooltip: its message and the label of its button.
 */
class SettingsData(private val message: String, private val buttonText: String) {
    fun message(): String = message

    fun buttonText(): String = buttonText
}
