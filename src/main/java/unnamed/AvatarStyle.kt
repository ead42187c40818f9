package unnamed

data class AvatarStyle(
    val size: Dimension,
    val initialStyle: AvatarTextStyle,
    val shape: ShapeOutlineProvider
)
