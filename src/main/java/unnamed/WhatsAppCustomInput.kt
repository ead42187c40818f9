/*
 * A key and value pair for custom input.
 */
package unnamed

data class WhatsAppCustomInput(val key : String, val value : String)
