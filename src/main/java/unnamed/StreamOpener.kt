/*
 * Declares a lookup that opens an InputStream for an FqName or returns null.
 */
package unnamed

import java.io.InputStream

interface StreamOpener {
    fun openStream(fqName: FqName): InputStream?
}
