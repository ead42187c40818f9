/*
 * Bundles the inputs of one view inflation: the name, the context, optional attributes and parent,
 * and a fallback ViewFactory.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View

data class InflateRequest(
    val name: String,
    val context: Context,
    val attrs: AttributeSet? = null,
    val parent: View? = null,
    val fallbackViewCreator: ViewFactory,
) {
    companion object
}
