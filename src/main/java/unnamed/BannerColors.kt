package unnamed

/** The legacy availability banner's colours: the wrap-up banner on the info theme, the unavailable one on the error theme. */
object BannerColors {
    val wrapUpContainer: Int = R.color.feedback_info_background
    val wrapUpText: Int = R.color.feedback_info_icon
    val unavailableContainer: Int = R.color.feedback_error_background
}
