/*
 * The earpiece as a PhoneDevice singleton; toString yields the label Earpiece.
 */
package unnamed

object EarpieceDevice : PhoneDevice {
    override fun toString(): String = "Earpiece"
}
