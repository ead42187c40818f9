/*
 * Contract for anything that can be dismissed through one call.
 */
package unnamed

interface Dismissible {
	fun dismiss()
}
