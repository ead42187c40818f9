/*
 * Reads a binary version header from the stream and parses a ProtoBuf.PackageFragment with all
 * ProtoExtensions registered, but only when that version is compatible; otherwise the fragment is
 * null. use closes the stream either way.
 */
package unnamed

import java.io.InputStream

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

public fun InputStream.readPackageFragment(): Pair<ProtoBuf.PackageFragment?, BinaryVersion> {
  use { stream ->
    val version = BinaryVersion.readFrom(stream)
    val proto =
      if (version.isCompatible()) {
        ExtensionRegistryLite.newInstance().apply { ProtoExtensions.registerAllExtensions(this) }
          .let { registry -> ProtoBuf.PackageFragment.parseFrom(stream, registry) }
      } else null
    return proto to version
  }
}
