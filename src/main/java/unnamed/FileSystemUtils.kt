package unnamed

import coil3.util.h
import java.io.FileNotFoundException
import java.io.IOException

/** Creates [file]; unless [mustCreate] is set, nothing happens if it already exists. */
fun cr0.createFile(file: ZN1, mustCreate: Boolean = false) {
  if (mustCreate) {
    u0(file, true).h()
  } else if (!Q(file)) {
    s0(file).h()
  }
}

/**
 * Deletes the contents of the directory at [directory], but not the directory itself.
 */
internal fun cr0.deleteContents(directory: ZN1) {
  val files =
    try {
      U(directory)
    } catch (_: FileNotFoundException) {
      // Nothing to delete if the directory doesn't exist.
      return
    }

  // Only the first IOException is kept and rethrown, after every entry has been tried.
  var exception: IOException? = null
  // One failing entry does not stop the loop, so the rest still get attempted.
  for (file in files) {
    try {
      if (d0(file).f()) {
        deleteContents(file)
      }
      M(file)
    } catch (e: IOException) {
      if (exception == null) exception = e
    }
  }

  if (exception != null) throw exception
}

/** Returns the part of the name after the last dot. Returns an empty string if there is no dot. */
val ZN1.extension: String
  get() {
    // For example, "photo.tar.gz" gives "gz", and "README" gives "".
    return j().substringAfterLast('.', "")
  }
