/*
 * Loads images named by android.resource URIs. The factory accepts only that scheme, and fetch
 * takes the package from the URI and the resource ID from its last path segment, then picks the
 * matching Resources. XML resources come back as drawables, rasterized when sampling is required.
 * Every other resource comes back as a raw source tagged with its MIME type and density.
 */
package unnamed

import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import coil3.ImageLoader
import coil3.decode.DataSource
import coil3.size.Precision

public class ResourceFetcher(
    val data: ResourceUri,
    val options: ImageRequestOptions,
) : Fetcher {
    override suspend fun fetch(): FetchResult {
        val packageName = data.packageName
        // A missing or blank package, or a last segment that is not an integer, ends in
        // IllegalStateException. For example, a URI ending in "icon" fails because "icon" is not a
        // number.
        if (packageName.isNullOrBlank()) {
            throwInvalidUri(data)
        }

        val resId = data.pathSegments.lastOrNull()?.toIntOrNull()
        if (resId == null) {
            throwInvalidUri(data)
        }

        val context = options.context
        // Resources for another package come from the package manager, which throws if that
        // package is not installed.
        val resources = if (packageName == context.packageName) {
            context.resources
        } else {
            context.packageManager.getResourcesForApplication(packageName)
        }

        // Try to load the resource as an image.
        val value = TypedValue()
        // Resolving references makes value.string hold the final file path, and its extension
        // decides the MIME type.
        resources.getValue(resId, value, true)
        val mimeType = MimeTypeResolver.getMimeTypeFromPath(value.string.toString())
        if (mimeType == "text/xml") {
            // An XML resource is resolved as a drawable through its resource ID.
            val drawable = when (packageName) {
                context.packageName -> {
                    // Our own package: load the drawable from the context.
                    context.getDrawableCompat(resId)
                }
                else -> {
                    // Another package: load the drawable from that package's resources.
                    context.getDrawableFromResources(resources, resId)
                }
            }
            val isSampled = coil3.util.e.j(drawable)
            // Rasterize the drawable when it has to be sampled.
            val result = if (isSampled) {
                val image = DrawableUtils.convertToBitmap(
                    drawable = drawable,
                    config = options.bitmapConfig,
                    size = options.size,
                    scale = options.scale,
                    allowInexactSize = options.precision == Precision.INEXACT,
                )
                // The bitmap is wrapped with this app's resources even when the drawable came from
                // another package.
                BitmapDrawable(context.resources, image)
            } else {
                drawable
            }
            return DrawableResult(
                image = result.asImage(),
                isSampled = isSampled,
                dataSource = DataSource.DISK,
            )
        } else {

            // Otherwise, open the density-dependent version of the resource.
            val density = TypedValue()
            // openRawResource fills this TypedValue with the chosen variant's density, which is
            // passed on in the metadata.
            val source = resources.openRawResource(resId, density).source().buffer()
            return SourceResult(
                source = ImageSource(
                    source = source,
                    fileSystem = options.fileSystem,
                    metadata = PackageResourceInfo(
                        packageName = packageName,
                        resId = resId,
                        density = density.density,
                    ),
                ),
                mimeType = mimeType,
                dataSource = DataSource.DISK,
            )
        }
    }

    fun throwInvalidUri(data: ResourceUri): Nothing {
        throw IllegalStateException("Invalid android.resource URI: $data")
    }

    public class Factory : Fetcher.Factory<ResourceUri> {

        override fun create(
            data: ResourceUri,
            options: ImageRequestOptions,
            imageLoader: ImageLoader,
        ): Fetcher? {
            // Returning null lets the image loader try other fetchers for this data.
            if (!isApplicable(data)) return null
            return ResourceFetcher(data, options)
        }

        private fun isApplicable(data: ResourceUri): Boolean {
            return data.scheme == "android.resource"
        }
    }
}
