/*
 * Supplies a Uri for a given integer type code.
 */
package unnamed

import android.net.Uri

fun interface UriProvider2 {
  fun getUri(type: Int): Uri
}
