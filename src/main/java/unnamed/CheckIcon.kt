/*
 * Provides a filled icon vector that is built on first access and reused on later reads.
 */
package unnamed

public val Holder.Check: ImageVector
    get() {
        // Later reads return the ImageVector already stored in the top-level _check field.
        if (_check != null) {
            return _check!!
        }
        // The closed path is built once and stored before the getter returns it.
        _check = materialIcon(name = "Filled.Check") {
            materialPath {
                moveTo(9.0f, 16.17f)
                lineTo(4.83f, 12.0f)
                lineToRelative(-1.42f, 1.41f)
                lineTo(9.0f, 19.0f)
                lineTo(21.0f, 7.0f)
                lineToRelative(-1.41f, -1.41f)
                close()
            }
        }
        return _check!!
    }

@JvmField
var _check: ImageVector? = null
