/*
 * StringValuesSource type whose companion default is EmptyTextFieldSemantics.
 */
package unnamed

interface TextFieldSemantics : StringValuesSource {

    companion object {
        val defaultSemantics: TextFieldSemantics = EmptyTextFieldSemantics
    }
}
