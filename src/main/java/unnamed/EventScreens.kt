package unnamed

/** The screens tracked when the user leaves them, sent with the screen the user came from. */
enum class EventScreens : EventInput {
    PEOPLE,
}
