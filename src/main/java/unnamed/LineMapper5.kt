/*
 * Declares conversion of a remote line into the Line entity.
 */
package unnamed

import com.garrotia.entity.Line

interface LineMapper5 {
    fun mapToLine(remote: RemoteLine): Line
}
