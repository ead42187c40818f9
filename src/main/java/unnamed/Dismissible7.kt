/*
 * Contract with one operation, dismiss, that takes no arguments and returns nothing.
 */
package unnamed

interface Dismissible7 {
    fun dismiss()
}
