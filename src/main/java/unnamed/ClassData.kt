/*
 * Bundles the data needed to read one class's metadata: a name resolver, the class protobuf, the
 * metadata version and a source element. The component functions allow destructuring in
 * constructor order. Equals, hashCode and toString cover all four fields.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class ClassData(
    val nameResolver: NameResolver2,
    val classProto: ProtoBuf.Class,
    val metadataVersion: BinaryVersion2,
    val sourceElement: Resettable2
) {
    /**
     * component1 to component4 follow constructor order, so val (resolver, proto, version, source)
     * = data destructures it like a data class.
     */
    operator fun component1(): NameResolver2 = nameResolver

    operator fun component2(): ProtoBuf.Class = classProto

    operator fun component3(): BinaryVersion2 = metadataVersion

    operator fun component4(): Resettable2 = sourceElement

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClassData) return false

        if (this.nameResolver != other.nameResolver) return false
        if (this.classProto != other.classProto) return false
        if (this.metadataVersion != other.metadataVersion) return false
        if (this.sourceElement != other.sourceElement) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the four fields with the multiplier 31 in the same order that equals compares
        // them.
        var result = nameResolver.hashCode()
        result = result * 31 + classProto.hashCode()
        result = result * 31 + metadataVersion.hashCode()
        result = result * 31 + sourceElement.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClassData(nameResolver=$nameResolver, classProto=$classProto, metadataVersion=$metadataVersion, sourceElement=$sourceElement)"
    }
}
