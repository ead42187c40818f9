package unnamed

/**
 * Creates an [ImagePainter] instance using the provided [ImageBitmap] and optional attributes.
 *
 * @param image The [ImageBitmap] used for creating the [ImagePainter].
 * @param srcOffset The optional offset of the image within the source.
 * @param srcSize The optional size of the image within the source.
 * @param filterQuality The optional filter quality for the painter.
 * @return An instance of [ImagePainter] configured with the specified parameters.
 */
fun create(
    image: ImageBitmap,
    srcOffset: IntOffset = IntOffset.Zero,
    srcSize: IntSize = IntSize(image.width, image.height),
    filterQuality: FilterQuality = DrawScopeDefaults.DefaultFilterQuality
): ImagePainter {
    // filterQuality is set after construction because the constructor takes only image, offset and
    // size; srcSize defaults to the full image width and height.
    return ImagePainter(image, srcOffset, srcSize).apply {
        this.filterQuality = filterQuality
    }
}
