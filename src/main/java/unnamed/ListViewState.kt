/*
 * Sealed marker for list view states, also an ErrorType2.
 */
package unnamed

sealed interface ListViewState : ErrorType2
