/*
 * Picks an ImageDecoder.Source for a FileSessionHandle, or returns null when no case applies. A
 * path from cursorStore on FileSystem.SYSTEM is tried first. Otherwise the type of handle selects
 * the source: an asset, an asset file descriptor on API 29 or later, a resource of this app's own
 * package, or a ByteBuffer.
 */
package unnamed

import android.content.res.AssetFileDescriptor
import android.graphics.ImageDecoder
import android.os.Build
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants

internal fun FileSessionHandle.createImageSource(
  options: ImageRequestOptions,
  enforceAnimatedDecoder: Boolean,
): ImageDecoder.Source? {
  // Only a path on the system file system is turned directly into a File source.
  if (fileSystem === FileSystem.SYSTEM) {
    val file = cursorStore
    if (file != null) {
      return ImageDecoder.createSource(file.toFile())
    }
  }
  return when {
    handle is FileWorkerInput -> {
      ImageDecoder.createSource(options.context.assets, handle.filePath)
    }
    handle is UriAssetDescriptor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
      try {
        handle.fileDescriptor.run {
          // Rewind the descriptor to its start offset before creating the source.
          Os.lseek(fileDescriptor, startOffset, OsConstants.SEEK_SET)
          // The callable returns the rewound descriptor itself; an ErrnoException from lseek turns
          // this case into null.
          ImageDecoder.createSource { passThrough(this) }
        }
      } catch (e: ErrnoException) {
        null
      }
    }
    // A resource from any other package falls through to null, because only this context's
    // resources are used.
    handle is PackageResourceInfo && handle.packageName == options.context.packageName -> {
      ImageDecoder.createSource(options.context.resources, handle.resId)
    }
    // Below API 30, with the animated decoder enforced, only a direct buffer is accepted;
    // otherwise any buffer passes.
    handle is ByteBufferSource &&
      (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || !enforceAnimatedDecoder || handle.byteBuffer.isDirect) -> {
      ImageDecoder.createSource(handle.byteBuffer)
    }
    else -> null
  }
}

private fun passThrough(fileDescriptor: AssetFileDescriptor) = fileDescriptor
