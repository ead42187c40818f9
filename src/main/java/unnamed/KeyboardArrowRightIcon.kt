/*
 * Builds the auto-mirrored right-arrow vector icon on first access and caches it in a file-level
 * variable for later reads.
 */
package unnamed

public val AutoMirroredFilledIcons.KeyboardArrowRight: VectorIcon
    get() {
        if (_keyboardArrowRight != null) {
            return _keyboardArrowRight!!
        }
        // A 24 by 24 dp icon on a 24 by 24 viewport, so path units map one to one onto dp.
        val builder = VectorIcon.Builder(
            "AutoMirrored.Filled.KeyboardArrowRight",
            DpUnit(24.0f),
            DpUnit(24.0f),
            24.0f,
            24.0f,
            autoMirror = true,
        )
        val path = VectorPathBuilder()
        path.moveTo(8.59f, 16.59f)
        path.lineTo(13.17f, 12.0f)
        path.lineTo(8.59f, 7.41f)
        path.lineTo(10.0f, 6.0f)
        // Relative segments run from (10, 6) to (16, 12), then (10, 18), then (8.59, 16.59), the
        // starting point, before closing.
        path.lineToRelative(6.0f, 6.0f)
        path.lineToRelative(-6.0f, 6.0f)
        path.lineToRelative(-1.41f, -1.41f)
        path.close()
        _keyboardArrowRight = builder.addPath(
            path.nodes,
            defaultFillType,
            "",
            SolidFill(PackedColor.defaultFill),
            1.0f,
            null,
            1.0f,
            1.0f,
            LineCapStyle.default,
            LineJoinStyle.default,
            1.0f,
        ).build()
        return _keyboardArrowRight!!
    }

private var _keyboardArrowRight: VectorIcon? = null
