package unnamed

/**
 * Stores a clip flag and a function that builds a size animation spec, so each spec is created
 * from the given initial and target sizes.
 */
class SizeTransformImpl(
    val clip: Boolean,
    val sizeAnimationSpec: (initialSize: Size2, targetSize: Size2) -> ConvertibleAnimationSpec<Size2>
) : SizeTransform {
    override fun shouldClip(): Boolean = clip

    override fun createAnimationSpec(initialSize: Size2, targetSize: Size2):
            ConvertibleAnimationSpec<Size2> =
        sizeAnimationSpec(initialSize, targetSize)
}
