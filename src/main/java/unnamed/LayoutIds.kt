package unnamed

/** Layouts the modals and adapters inflate by name. */
object LayoutIds {
    val inCallPeopleModal: Int = R.layout.modal_in_call_people
    val teammateItem: Int = R.layout.item_teammate
    val baseActivitySheet: Int = R.layout.base_activity_sheet
}
