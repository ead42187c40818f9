/*
 * Private data class whose only state is a message exposed through MessageProvider.
 */
package unnamed

private data class Abort(override val message: String) : MessageProvider
