package unnamed

/**
 * Presenter of the conference screen: maps the participants it is shown to rows for the attached
 * listener, and drops them while none is attached.
 */
class ConferenceHelper(private val mapper: ConferenceMapper) : ConferencePresenter {
    private var listener: ConferenceListener? = null
    private var lastShown: Pair<List<Participant>, Int>? = null

    override fun attach(listener: ConferenceListener) {
        this.listener = listener
    }

    override fun detach() {
        listener = null
    }

    override fun showParticipants(participants: List<Participant>, userId: Int) {
        lastShown = participants to userId
        listener?.onParticipantsChanged(mapper.map(participants, userId))
    }

    override fun refreshParticipants() {
        lastShown?.let { (participants, userId) -> showParticipants(participants, userId) }
    }
}
