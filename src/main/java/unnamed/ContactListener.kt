package unnamed

import com.garrotia.entity.Line

/**
 * Told which line the user picked to call a number from.
 */
interface ContactListener : BaseListener {
    fun onLineSelected(line: Line, phoneNumberToCall: String?)
}
