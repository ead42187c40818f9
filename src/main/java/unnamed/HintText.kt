package unnamed

import android.view.View
import android.widget.TextView

/** Shows [hint] in this text view (a section's hint line). */
fun TextView.showHint(hint: String) {
    text = hint
    visibility = View.VISIBLE
}
