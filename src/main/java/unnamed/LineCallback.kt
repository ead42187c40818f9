/*
 * Listener extension notified when the user selects a line.
 */
package unnamed

import com.garrotia.entity.Line

interface LineCallback : BaseListener {
    fun onLineSelected(line: Line)
}
