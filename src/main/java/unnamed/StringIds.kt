/*
 * Exposes string resource ids as named Int properties, each read straight from the generated
 * R.string class, so callers can pass ids through this object.
 */
package unnamed

/** String ids the screens read by name. */
object StringIds {
    /**
     * These are resource ids, not text; resolve them through a Context or stringResource before
     * showing them.
     */
    val addToCallTitle: Int = R.string.add_to_call_title
    val transferCallTitle: Int = R.string.transfer_call_title
    val alertLabel: Int = R.string.alert_label
    val deleteContact: Int = R.string.delete_contact
    val globalAfterCallWork: Int = R.string.global_after_call_work
    val globalAvailable: Int = R.string.global_available
    val globalInCall: Int = R.string.global_in_call
    val globalOffline: Int = R.string.global_offline
    val globalUnavailable: Int = R.string.global_unavailable
    val headerContacts: Int = R.string.header_contacts
    val headerLocalContacts: Int = R.string.header_local_contacts
    val headerTeammates: Int = R.string.header_teammates
    val headerTeams: Int = R.string.header_teams
    val history_action_label: Int = R.string.history_action_label
    val naming_button_label: Int = R.string.naming_button_label
    val naming_list_item_subtitle: Int = R.string.naming_list_item_subtitle
    val naming_list_item_title: Int = R.string.naming_list_item_title
    val note: Int = R.string.note
    val peopleAction: Int = R.string.people_action
    val source: Int = R.string.source
}
