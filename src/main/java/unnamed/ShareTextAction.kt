/*
 * An external-app action that carries the text to be shared.
 */
package unnamed

data class ShareTextAction(val text: String) : ExternalApp
