/*
 * Contract converting remote call fragments (plain, transferred, missed inbound, conference) into
 * domain call types, one method per kind.
 */
package unnamed

interface RemoteMapper2 {
    fun mapPhoneCall(remote: PhoneCallFragment): PhoneCall
    fun mapTransferredCall(remote: TransferredPhoneCall): TransferredCall
    fun mapMissedInboundCall(remote: MissedInboundPhoneCallFragment): MissedInboundPhoneCall
    fun mapConferenceCall(remote: ConferencePhoneCallFragment): ConferencePhoneCall
}
