/*
 * An ExternalApp value holding one phone number; data class equality compares that number alone.
 */
package unnamed

data class DialNumber(val phoneNumber: String) : ExternalApp
