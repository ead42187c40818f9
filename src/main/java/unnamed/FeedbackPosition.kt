package unnamed

/** Where a feedback message rests: its top offset as a dimension resource, or null for its own height. */
enum class FeedbackPosition(val offset: Int?) {
    standard(null),
}
