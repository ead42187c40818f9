package unnamed

/** Colour resources the design's views set in code. */
object ColorIds {
    /** The action banner's icon tint. */
    val iconTint = R.color.banner_icon_tint

    /** The action banner's progress track. */
    val trackColor = R.color.banner_track_color

    val itemBackground = R.color.itemBackground
}
