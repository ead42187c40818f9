package unnamed

/**
 * Side of the conference presenter that the view model attaches to and the interactor reports to.
 */
interface ConferencePresenter {
    fun attach(listener: ConferenceListener)

    fun detach()

    /** The call's participants; userId is the current user's, whose own row is not shown. */
    fun showParticipants(participants: List<Participant>, userId: Int)

    /** Shows the last participants again, as they were before an action that was not done. */
    fun refreshParticipants()
}
