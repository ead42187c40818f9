/*
 * Turns Drawable data into a fetch result that is always reported as coming from memory. When
 * coil3.util.e.j returns true for the drawable, it is drawn into a bitmap using the request's
 * bitmap config, size and scale, plus whether precision is INEXACT. That bitmap is then wrapped in
 * a BitmapDrawable with the context's resources. Otherwise the drawable is passed through
 * unchanged.
 */
package unnamed

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil3.decode.DataSource
import coil3.size.Precision

/** A [Fetcher] for [Drawable] data; some drawables are first drawn into a bitmap. */
internal class DrawableFetcher(
    private val data: Drawable,
    private val options: ImageRequestOptions,
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        val isMutable = coil3.util.e.j(data)
        val drawable = if (isMutable) {
            val bitmap = DrawableToBitmap.convertToBitmap(
                data,
                ImageRequestKeys.getBitmapConfig(options),
                options.size,
                options.scale,
                options.precision == Precision.INEXACT
            )
            BitmapDrawable(options.context.resources, bitmap)
        } else {
            data
        }

        // isSampled repeats the same check, so it is true exactly when a new bitmap was made.
        return ImageFetchResult(
            image = drawable.asImage(),
            isSampled = isMutable,
            dataSource = DataSource.MEMORY,
        )
    }

    /**
     * Builds one fetcher per data and options; the loader argument is not used.
     */
    class Factory : Fetcher.Factory<Drawable> {
        override fun create(
            data: Drawable,
            options: ImageRequestOptions,
            imageLoader: coil3.e
        ): Fetcher = DrawableFetcher(data, options)
    }
}
