/*
 * Callback that receives a single URI as a string through onUri.
 */
package unnamed

interface UriCallback {
    fun onUri(uri: String)
}
