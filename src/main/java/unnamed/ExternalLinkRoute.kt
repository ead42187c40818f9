/*
 * A link opened outside the app, carrying the address to open.
 */
package unnamed

data class ExternalLinkRoute(val url: String) : ExternalApp
