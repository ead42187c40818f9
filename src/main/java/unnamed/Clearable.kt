/*
 * Declares a single onConfirm callback, with no arguments and no result, for implementers to
 * supply.
 */
package unnamed

interface Clearable {

    fun onConfirm()
}
