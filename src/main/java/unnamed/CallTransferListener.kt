package unnamed

/** Told where the current call was transferred to (a phone number, a teammate or a team). */
interface CallTransferListener : BaseListener {
    fun onTransferredToPhoneNumber(shouldOpenCallEndedView: Boolean, call: Call, phoneNumber: String)
    fun onTransferredToTeammate(shouldOpenCallEndedView: Boolean, call: Call, teammate: Teammate)
    fun onTransferredToTeam(shouldOpenCallEndedView: Boolean, call: Call, team: TeamOfTeammates)
}
