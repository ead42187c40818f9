/*
 * A flag that is always enabled and returns itself as its own settings.
 */
package unnamed

class SelfReturningFlag : BaseFlag(), ToggleSource {
    override val isEnabled: Boolean
        get() = true

    override val settings: SelfReturningFlag
        get() = this

    override fun toString(): String {
        return super.toString()
    }
}
