/*
 * Holds one integer group value on top of AbstractBaseHolder.
 */
package unnamed

class GroupIndex(val group: Int) : AbstractBaseHolder()
