/*
 * Holds a context menu's status in Compose state, so composables that read status recompose when
 * it changes. A status is either the Closed singleton or Open with the offset at which to show the
 * menu, and Open refuses an unspecified offset at construction. Both the holder and Open compare
 * and hash by value, so two holders are equal when their statuses are.
 */
package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified

class ContextMenuState(initialStatus: Status = Status.Closed) {
    var status by mutableStateOf(initialStatus)

    sealed class Status {
        object Closed : Status() {
            override fun toString(): String {
                return "Closed"
            }
        }

        class Open(val offset: Offset) : Status() {
            init {
                if (!offset.isSpecified) {
                    throwIllegalState(
                        "ContextMenuState.Status should never be open with an unspecified offset. Use " +
                                "ContextMenuState.Status.Closed instead."
                    )
                }
            }

            override fun equals(other: Any?): Boolean {
                if (other === this) return true
                if (other !is Open) return false
                return offset == other.offset
            }

            override fun hashCode(): Int {
                return offset.hashCode()
            }

            override fun toString(): String {
                return "Open(offset=$offset)"
            }
        }
    }

    override fun toString(): String {
        return "ContextMenuState(status=$status)"
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return when (other) {
            !is ContextMenuState -> false
            else -> other.status == this.status
        }
    }

    /**
     * The hash follows the mutable status, so a holder kept in a hash-based collection hashes
     * differently after it opens or closes.
     */
    override fun hashCode(): Int {
        return status.hashCode()
    }
}
