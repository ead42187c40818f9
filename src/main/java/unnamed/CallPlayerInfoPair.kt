/*
 * Pairs a call player id with the call's URL. callPlayerId simply returns id.
 */
package unnamed

internal data class CallPlayerInfoPair(
    val id: Long,
    val callUrl: String
) : CallPlayerInfo {
    val callPlayerId: Long get() = id
}
