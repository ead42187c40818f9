/*
 * A PhoneDevice that is never available and prints as NoDevice.
 */
package unnamed

object NoDevice : PhoneDevice {
    override fun isAvailable() = false

    override fun toString(): String = "NoDevice"
}
