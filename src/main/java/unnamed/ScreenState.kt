/*
 * Four singleton screen states: loading, error, empty and content.
 */
package unnamed

sealed class ScreenState : BaseScreenState() {
    object Loading : ScreenState()
    object Error : ScreenState()
    object Empty : ScreenState()
    object Content : ScreenState()
}
