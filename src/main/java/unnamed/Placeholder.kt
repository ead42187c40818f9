package unnamed

/**
 * Construction fails if either size is unspecified. The vertical alignment is not checked.
 */
data class Placeholder(val width: TextUnit, val height: TextUnit, val placeholderVerticalAlign: PlaceholderVerticalAlign) {
    init {
        // A raw type of 0 marks an unspecified text unit.
        if (width.rawType == 0L) {
            invalidArgument("width cannot be TextUnit.Unspecified")
        }
        if (height.rawType == 0L) {
            invalidArgument("height cannot be TextUnit.Unspecified")
        }
    }
}
