/*
 * Gives implementers a way to expose an underlying DatabaseOpenHelper.
 */
package unnamed

interface DelegateHolder {
    val delegate: DatabaseOpenHelper
}
