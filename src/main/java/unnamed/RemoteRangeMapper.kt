/*
 * Maps a remote range to a CallContact whose labels are the start and end as text, or to null when
 * both are zero.
 */
package unnamed

internal class RemoteRangeMapper : RemoteMapper<RemoteRange, CallContact?> {
    override fun map(remote: RemoteRange): CallContact? =
        if (remote.end == 0 && remote.start == 0) {
            null
        } else {
            CallContact(
                startLabel = remote.start.toString(),
                endLabel = remote.end.toString(),
            )
        }
}
