package unnamed

/**
 * Turns remote call fragments into domain call types, one method per kind.
 */
interface RemoteMapper2 {
    fun mapPhoneCall(remote: PhoneCallFragment): PhoneCall
    fun mapTransferredPhoneCall(remote: TransferredPhoneCall): TransferredPhoneCallData
    fun mapMissedInboundPhoneCall(remote: MissedInboundPhoneCall2): MissedInboundPhoneCall
    fun mapConferencePhoneCall(remote: ConferencePhoneCallFragment): ConferencePhoneCall
}
