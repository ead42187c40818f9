/*
 * Sealed screen events for confirming or dismissing, so a when over them can be checked for
 * exhaustiveness.
 */
package unnamed

internal sealed class ChatUiEvent : ScreenEvent() {

    object Confirmed : ChatUiEvent()

    object Dismissed : ChatUiEvent()
}
