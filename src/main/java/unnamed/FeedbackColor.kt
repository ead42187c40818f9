package unnamed

/** Colours of a feedback message's icon. */
object FeedbackColor {
    val info: Int = R.color.feedback_info_icon
}
