/*
 * Maps an IME action code to the matching lambda in keyboardActions and invokes it with this
 * handler as receiver. When the matching entry is null, defaultKeyboardAction decides instead.
 * Both lateinit properties must be set before the first call, or reading them throws.
 */
package unnamed

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.ui.text.input.ImeAction

class ImeActionHandler(
    private val keyboardController: SoftwareKeyboardInterface?
) : ImeActionListener {

    lateinit var keyboardActions: KeyboardActions

    lateinit var focusManager: DpadHandler

    fun defaultKeyboardAction(imeAction: Int): Boolean {
        val actions = ImeAction.b
        when {
            // Two codes move focus through focusManager and one hides the keyboard, and each
            // returns true once handled.
            ImeAction.m(imeAction, actions.d()) -> {
                focusManager.moveFocus(androidx.compose.ui.focus.c.b.e())
                return true
            }

            ImeAction.m(imeAction, actions.f()) -> {
                focusManager.moveFocus(androidx.compose.ui.focus.c.b.f())
                return true
            }

            ImeAction.m(imeAction, actions.b()) -> {
                // Without a keyboardController this case falls through, and the method returns
                // false.
                if (keyboardController != null) {
                    keyboardController.hide()
                    return true
                }
            }
        }
        return false
    }

    // Runs the configured keyboard action, falling back to the default behavior
    fun runAction(imeAction: Int): Boolean {
        val actions = ImeAction.b
        val action: (ImeActionListener.() -> Unit)? = when {
            ImeAction.m(imeAction, actions.b()) -> keyboardActions.b()
            ImeAction.m(imeAction, actions.c()) -> keyboardActions.c()
            ImeAction.m(imeAction, actions.d()) -> keyboardActions.d()
            ImeAction.m(imeAction, actions.f()) -> keyboardActions.e()
            ImeAction.m(imeAction, actions.g()) -> keyboardActions.f()
            ImeAction.m(imeAction, actions.h()) -> keyboardActions.g()
            // These two codes never have a lambda, so they go to the default, which matches
            // neither of them and returns false. Any other unknown code throws.
            ImeAction.m(imeAction, actions.a()) || ImeAction.m(imeAction, actions.e()) -> null
            else -> throw IllegalStateException("invalid ImeAction")
        }
        if (action != null) {
            action.invoke(this)
            return true
        }
        return defaultKeyboardAction(imeAction)
    }
}
