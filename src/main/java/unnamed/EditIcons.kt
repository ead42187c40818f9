/*
 * Defines the filled edit icon as one material path made of two closed subpaths, and keeps the
 * built vector in a file-level variable for reuse.
 */
package unnamed

/**
 * Set only by the getter below and never reset.
 */
private var editIconCache: ImageVector? = null

/**
 * The filled edit icon; built on first access and cached afterwards.
 */
val Holder.Edit: ImageVector
    get() {
        return if (editIconCache != null) {
            editIconCache!!
        } else {
            materialIcon(name = "Filled.Edit") {
                materialPath {
                    // First subpath: from (3, 17.25) down to y 21, right 3.75 to x 6.75, on to
                    // (17.81, 9.94), then back 3.75 on both axes to (14.06, 6.19) before closing.
                    moveTo(3.0f, 17.25f)
                    verticalLineTo(21.0f)
                    horizontalLineToRelative(3.75f)
                    lineTo(17.81f, 9.94f)
                    lineToRelative(-3.75f, -3.75f)
                    lineTo(3.0f, 17.25f)
                    close()
                    // Second subpath starts at (20.71, 7.04) and uses relative curves and lines
                    // before closing.
                    moveTo(20.71f, 7.04f)
                    curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                    lineToRelative(-2.34f, -2.34f)
                    curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                    lineToRelative(-1.83f, 1.83f)
                    lineToRelative(3.75f, 3.75f)
                    lineToRelative(1.83f, -1.83f)
                    close()
                }
            }.also { newIcon -> editIconCache = newIcon }
        }
    }
