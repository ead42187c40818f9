/*
 * Holds at most one alert per host in a StateFlow and draws it as an aligned overlay inside the
 * safe-drawing insets. show picks this host or the topmost ancestor reached through parent links,
 * then emits an Alert whose dismiss callback clears that same host before it runs the caller's
 * callback. AlertPopup collects the flow and draws nothing while it holds null. Equality and
 * hashing use only alignment, offset and parent, so the current alert never affects them.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DpOffset
import kotlinx.coroutines.flow.MutableStateFlow

internal class AlertHostImpl(
    private val alignment: Alignment,
    private val offset: DpOffset,
    private val parent: AlertHost?,
) : AlertHost {

    /**
     * Null means no alert is showing; a new emit replaces any alert still on screen.
     */
    private val alertState = MutableStateFlow<Alert?>(null)

    override suspend fun show(
        attachToRoot: Boolean,
        onDismiss: () -> Unit,
        content: @Composable Dismissible.() -> Unit,
    ) {
        // Dismissal is bound to the chosen host, so an alert attached to the root is cleared on
        // the root, not here.
        val host = if (attachToRoot) getRootHost() else this
        host.emitAlert(
            Alert(
                onDismiss = {
                    host.clearAlert()
                    onDismiss()
                },
                content = content,
            ),
        )
    }

    /**
     * A host without a parent returns itself, so the result is never null.
     */
    override fun getParentHost(): AlertHost = parent ?: this

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AlertHostImpl) {
            return false
        }
        if (alignment != other.alignment) {
            return false
        }
        if (offset != other.offset) {
            return false
        }
        if (parent != other.parent) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = alignment.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + (parent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AlertHostImpl(alignment=$alignment, offset=$offset, parent=$parent)"
    }

    @Composable
    fun AlertPopup() {
        // Returns with no layout while the value is null; collectAsState recomposes this whenever
        // show or clearAlert changes it.
        val alert = alertState.collectAsState().value ?: return

        // The offset pads opposite edges equally: an x of 16.dp insets both start and end by
        // 16.dp.
        Box(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.safeDrawing)
                .padding(
                    start = offset.x,
                    top = offset.y,
                    end = offset.x,
                    bottom = offset.y,
                )
                .semantics(mergeDescendants = true) {},
            contentAlignment = alignment,
        ) {
            alert.Content()
        }
    }

    /**
     * The walk stops at the first parent that is null or not an AlertHostImpl, and returns the
     * host it reached.
     */
    fun getRootHost(): AlertHostImpl = (parent as? AlertHostImpl)?.getRootHost() ?: this

    fun clearAlert() {
        alertState.value = null
    }

    suspend fun emitAlert(alert: Alert) {
        alertState.emit(alert)
    }
}
