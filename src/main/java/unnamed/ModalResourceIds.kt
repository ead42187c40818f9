package unnamed

/** The ids modals name themselves by (ResourceIdOwner.resourceId). */
object ModalResourceIds {
    val userLineSelection: Int = R.id.user_line_selection_modal
}
