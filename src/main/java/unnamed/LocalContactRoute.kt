/*
 * An external-app route carrying the contact's URI string.
 */
package unnamed

data class LocalContactRoute(val contactUri: String) : ExternalApp
