/*
 * Declares one suspending operation that adds a phone number to a line.
 */
package unnamed

import com.garrotia.entity.Line

interface PhoneNumberUpdater2 {
    suspend fun addPhoneNumberToLine(phoneNumber: String, line: Line)
}
