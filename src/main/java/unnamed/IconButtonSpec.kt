package unnamed

/**
 * All sizes are plain Float values; the type carries no unit.
 */
internal abstract class IconButtonSpec(
    /**
     * Size of surrounding [Surface]
     */
    override val size: Float,
    /**
     * Size of the containing icon imagery
     */
    override val iconSize: Float,
    /**
     * paddings of the content inside the button
     */
    override val contentPadding: ContentPadding,
    /**
     * Radius of Padding ripple
     */
    override val rippleRadius: Float,
    override val borderWidth: Float
) : Dimens {


}
