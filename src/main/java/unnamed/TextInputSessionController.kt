package unnamed

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import java.util.concurrent.atomic.AtomicReference

@Stable
open class TextInputSessionController(internal val platformTextInputService: PlatformTextInputService) {
    /**
     * Holds the session handed out most recently, or null when none is active. It is atomic so
     * endSession can clear it only if it is unchanged.
     */
    private val currentSession = AtomicReference<TextInputSession?>(null)

    /**
     * @return The current active [TextInputSession], or null if there is none.
     */
    fun getCurrentSession(): TextInputSession? = currentSession.get()

    /**
     * Hides the software keyboard.
     */
    @Stable
    fun hideKeyboard() {
        platformTextInputService.hideSoftwareKeyboard()
    }

    /**
     * Stops the input session, but only if there is a current one installed.
     */
    @Stable
    fun stopInputIfActive() {
        // The reference is left as is here. Only stopInput or endSession set it back to null.
        if (getCurrentSession() != null) {
            platformTextInputService.stopActiveInput()
        }
    }

    /**
     * Starts a new input session and makes it the current one.
     */
    internal open fun startInput(
        value: TextFieldValue,
        imeOptions: ImeOptions,
        onEditCommand: (List<EditCommand>) -> Unit,
        onImeActionPerformed: (ImeAction) -> Unit,
    ): TextInputSession {
        platformTextInputService.startInput(
            value,
            imeOptions,
            onEditCommand,
            onImeActionPerformed,
        )

        return TextInputSession(
            textInputSessionController = this,
            platformTextInputService = platformTextInputService,
        ).also {
            // Replaces any earlier session, so a later endSession call for that old session does
            // nothing.
            currentSession.set(it)
        }
    }

    /** Tells the current text input session that it must be restarted. */
    internal fun restartInput() {
        platformTextInputService.restartInput()
        // A fresh object is installed, so ending the session held before the restart no longer
        // stops input.
        currentSession.set(
            TextInputSession(
                textInputSessionController = this,
                platformTextInputService = platformTextInputService,
            ),
        )
    }

    /** Stops the current text input session. */
    internal fun stopInput() {
        currentSession.set(null)
        platformTextInputService.stopInput()
    }

    /**
     * Notifies the [TextInputSessionController] that this [session] has stopped, and if it
     * has not already been replaced, it should stop the [PlatformTextInputService].
     */
    internal open fun endSession(session: TextInputSession) {
        // Only the current session can stop platform input. A stale or already ended session is
        // ignored.
        if (currentSession.compareAndSet(session, null)) {
            platformTextInputService.stopInput()
        }
    }
}
