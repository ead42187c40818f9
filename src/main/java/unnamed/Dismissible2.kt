/*
 * Single-method contract for anything that can be told to dismiss.
 */
package unnamed

interface Dismissible2 {
    fun dismiss()
}
