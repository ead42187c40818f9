/*
 * Detects whether a FileNode's path repeats one of its ancestors. It walks the parent chain and
 * compares file keys read from basic attributes, or asks the file system directly when either key
 * is missing.
 */
package unnamed

import java.io.IOException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.Path
import java.nio.file.attribute.BasicFileAttributes

internal fun createsCycle(node: FileNode): Boolean = node.isSameFileInChain()

internal fun getFileKey(
    path: Path,
    options: Array<LinkOption>,
): Any? = readFileKey(path, options)

// Compares file keys when both are known, otherwise falls back to Files.isSameFile.
private fun FileNode.isSameFileInChain(): Boolean {
    var ancestor = parent
    while (ancestor != null) {
        if (ancestor.key != null && key != null) {
            if (ancestor.key == key) {
                return true
            }
        } else {
            // A failed check is swallowed, so that ancestor counts as a different file.
            try {
                if (Files.isSameFile(ancestor.path, path)) {
                    return true
                }
            } catch (_: IOException) {
            } catch (_: SecurityException) {
            }
        }
        ancestor = ancestor.parent
    }
    return false
}

private fun readFileKey(
    path: Path,
    linkOptions: Array<LinkOption>,
): Any? = try {
    // Any failure yields null, which sends comparisons for this node to Files.isSameFile.
    Files.readAttributes(path, BasicFileAttributes::class.java, *linkOptions).fileKey()
} catch (_: Throwable) {
    null
}
