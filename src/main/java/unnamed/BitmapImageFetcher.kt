/*
 * Serves an in-memory Bitmap to the Coil image pipeline. The Factory builds one fetcher per Bitmap
 * request, and fetch wraps that bitmap in a BitmapDrawable that uses the request context's
 * resources.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil3.ImageLoader
import coil3.decode.DataSource

/** Fetches the [Bitmap], returning an [ImageFetchResult]. */
internal class BitmapImageFetcher(
  private val bitmap: Bitmap,
  private val options: ImageRequestOptions,
) : Fetcher {

  override suspend fun fetch(): FetchResult {
    // Reported as unsampled and coming from memory, because the bitmap is handed over as it is,
    // with no decoding step.
    return ImageFetchResult(
      image = BitmapDrawable(options.context.resources, bitmap).asWrappedDrawable(),
      isSampled = false,
      dataSource = DataSource.MEMORY,
    )
  }

  class Factory : Fetcher.OptionsFactory<Bitmap> {
    override fun create(data: Bitmap, options: ImageRequestOptions, imageLoader: ImageLoader): Fetcher {
      return BitmapImageFetcher(data, options)
    }
  }
}
