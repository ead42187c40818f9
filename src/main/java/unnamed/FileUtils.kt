package unnamed

import java.io.File

/**
 * Returns whatever FileComparator.compare gives for this file and toFile.
 */
fun File.isSameAs(toFile: File) = FileComparator.compare(this, toFile)
