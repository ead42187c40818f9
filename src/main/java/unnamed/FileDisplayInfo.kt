/*
 * Describes how to show a file: its path, name and an Int icon.
 */
package unnamed

interface FileDisplayInfo {

    val filePath: String
    val fileName: String

    val icon: Int
}
