/*
 * Shortcut identified by a phone URI string and a callee, with value-based equality over both.
 */
package unnamed

internal class LastCallShortcut(
    val phoneUriString: String,
    val callee: CallActor
) : AppShortcut() {

    override fun equals(other: Any?): Boolean {
        // Both fields must match, so two shortcuts with the same URI but different callees are
        // unequal and usually hash differently.
        if (other !is LastCallShortcut) return false

        if (phoneUriString != other.phoneUriString) return false

        if (callee != other.callee) return false

        return true
    }

    override fun hashCode(): Int {
        var result = phoneUriString.hashCode()
        result = 31 * result + callee.hashCode()
        return result
    }

    override fun toString(): String {
        return "LastCallShortcut(phoneUriString=$phoneUriString, callee=$callee)"
    }
}
