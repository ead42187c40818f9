/*
 * Reading either property throws NullPointerException instead of returning a value.
 */
package unnamed

class UnimplementedDataSource : DismissibleAction {
    override val isAvailable: Boolean
        get() = throw NullPointerException()
    override val count: Int
        get() = throw NullPointerException()
}
