/*
 * Receives link clicks, each passed as one value to onLinkClick.
 */
package unnamed

interface LinkClickListener {
  fun onLinkClick(link: androidx.compose.ui.text.f)
}
