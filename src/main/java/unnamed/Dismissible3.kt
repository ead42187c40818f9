/*
 * Single-method listener; as a fun interface it accepts a lambda for dismiss.
 */
package unnamed

fun interface Dismissible : BaseListener {
    fun dismiss()
}
