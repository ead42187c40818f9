package unnamed

/** Layouts the views and modals inflate by name. */
object Layouts {
    val modal_call_filter: Int = R.layout.modal_call_filter
    val people_search_view: Int = R.layout.people_search_view
    val shimmerTodoCard: Int = R.layout.shimmer_todo_card
}
