/*
 * Predefined system pointer icons by integer type, plus a factory for any other type code.
 */
package unnamed

val Arrow: PointerIcon2 = SystemPointerIcon(1000)
val Hand: PointerIcon2 = SystemPointerIcon(1002)
val Crosshair: PointerIcon2 = SystemPointerIcon(1007)
val Text: PointerIcon2 = SystemPointerIcon(1008)

fun createPointerIcon(pointerIconType: Int): PointerIcon2 = SystemPointerIcon(pointerIconType)
