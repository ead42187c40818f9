/*
 * Declares a single conversion from a LineRemote into a Line entity.
 */
package unnamed

import com.garrotia.entity.Line

interface LineMapper2 {
    fun toLine(remote: LineRemote): Line
}
