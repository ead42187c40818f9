/*
 * Hook for creating a view from a tag name and attributes; it may return null.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View

interface ViewFactory {
  fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View?
}
