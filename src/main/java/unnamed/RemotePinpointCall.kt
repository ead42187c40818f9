/*
 * Holds one call record read from JSON, with each property bound to its snake_case field name
 * through @Json. Ids start at 0, optional fields start at null, and the required strings and
 * objects are lateinit, so they must be assigned before equals, hashCode or toString touch them,
 * or reading them throws. Equality and hashing both cover all twenty properties, so equal objects
 * hash alike.
 */
package unnamed

internal class RemotePinpointCall {
    /**
     * id and numberId hold 0 until deserialization or an assignment sets them.
     */
    @Json(name = "id") var id: Long = 0

    @Json(name = "number_id") var numberId: Int = 0

    /**
     * createdAt is kept as the raw string from the payload and is not parsed into a date here.
     */
    @Json(name = "created_at") lateinit var createdAt: String

    @Json(name = "proxied_record_url") var proxiedRecordUrl: String? = null

    @Json(name = "type") lateinit var type: String

    @Json(name = "via") lateinit var via: RemotePinpointViaLine

    @Json(name = "proxied_voicemail_url") var proxiedVoicemailUrl: String? = null

    @Json(name = "from")
    lateinit var from: RemotePinpointEndpoint

    @Json(name = "state") lateinit var state: String

    @Json(name = "direction") lateinit var direction: String

    @Json(name = "participants")
    var participants: List<RemotePinpointParticipant>? = null

    @Json(name = "archived_at") var archivedAt: String? = null

    @Json(name = "assigned")
    var assigned: RemotePinpointAssigned? = null

    @Json(name = "to") lateinit var to: RemotePinpointEndpoint

    @Json(name = "notes") var notes: RemotePinpointNotes? = null

    @Json(name = "missed_reason") var missedReason: String? = null

    @Json(name = "call_uuid") var callUuid: String? = null

    @Json(name = "tags") var tags: List<RemotePinpointTag>? = null

    /**
     * The Kotlin name transfers is read from the transfers_v2 field, so the property name and the
     * JSON key differ.
     */
    @Json(name = "transfers_v2") lateinit var transfers: RemotePinpointTransfer

    @Json(name = "duration") var duration: Int? = null

    /**
     * The identity check comes first so that comparing an object with itself skips the field walk.
     * After that, each field is compared in declaration order and the first difference returns
     * false.
     */
    override fun equals(other: Any?) =
        when {
            this === other -> true
            other !is RemotePinpointCall -> false
            id != other.id -> false
            numberId != other.numberId -> false
            createdAt != other.createdAt -> false
            proxiedRecordUrl != other.proxiedRecordUrl -> false
            type != other.type -> false
            via != other.via -> false
            proxiedVoicemailUrl != other.proxiedVoicemailUrl -> false
            from != other.from -> false
            state != other.state -> false
            direction != other.direction -> false
            participants != other.participants -> false
            archivedAt != other.archivedAt -> false
            assigned != other.assigned -> false
            to != other.to -> false
            notes != other.notes -> false
            missedReason != other.missedReason -> false
            callUuid != other.callUuid -> false
            tags != other.tags -> false
            transfers != other.transfers -> false
            duration != other.duration -> false
            else -> true
        }

    /**
     * Folds each field in with the 31-multiplier scheme, counting null fields as 0 and adding
     * numberId directly as its Int value. For example, id 1 and numberId 2 give 31 * 1 + 2 = 33
     * before createdAt is folded in.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + numberId
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + (proxiedRecordUrl?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + via.hashCode()
        result = 31 * result + (proxiedVoicemailUrl?.hashCode() ?: 0)
        result = 31 * result + from.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + direction.hashCode()
        result = 31 * result + (participants?.hashCode() ?: 0)
        result = 31 * result + (archivedAt?.hashCode() ?: 0)
        result = 31 * result + (assigned?.hashCode() ?: 0)
        result = 31 * result + to.hashCode()
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + (missedReason?.hashCode() ?: 0)
        result = 31 * result + (callUuid?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + transfers.hashCode()
        result = 31 * result + (duration?.hashCode() ?: 0)
        return result
    }

    /**
     * The printed labels callUUID, tagList and transfer differ from the property names callUuid,
     * tags and transfers.
     */
    override fun toString(): String {
        return "RemotePinpointCall(id=$id, numberId=$numberId, createdAt=$createdAt, " +
            "proxiedRecordUrl=$proxiedRecordUrl, type=$type, via=$via, proxiedVoicemailUrl=$proxiedVoicemailUrl, " +
            "from=$from, state=$state, direction=$direction, participants=$participants, archivedAt=$archivedAt, " +
            "assigned=$assigned, to=$to, notes=$notes, missedReason=$missedReason, callUUID=$callUuid, tagList=$tags, transfer=$transfers, duration=$duration)"
    }
}
