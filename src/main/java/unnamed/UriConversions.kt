/*
 * Converts resource requests to and from Uri through their string form.
 */
package unnamed

import android.net.Uri

fun ResourceRequest.toUri() = Uri.parse(toString())

fun Uri.parseFromUri() = toString().toResourceRequest()
