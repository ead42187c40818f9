/*
 * Source result that carries a resource request together with an Android AssetFileDescriptor.
 */
package unnamed

import android.content.res.AssetFileDescriptor

internal class UriAssetDescriptor internal constructor(
  internal val uri: ResourceRequest,
  internal val assetFileDescriptor: AssetFileDescriptor,
) : SourceResult.Base()
