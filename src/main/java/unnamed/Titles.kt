/*
 * Plain properties hold the string resource ids, so each id is read once, when the object is first
 * used.
 */
package unnamed

/** Titles of the call filter modal's pages. */
object Titles {
    val filter_title: Int = R.string.filter_title
    val call_filter_lines_title: Int = R.string.call_filter_lines_title
    val call_filter_call_types_title: Int = R.string.call_filter_call_types_title
    val call_filter_tags_title: Int = R.string.call_filter_tags_title
    val user_filter_title: Int = R.string.user_filter_title
}
