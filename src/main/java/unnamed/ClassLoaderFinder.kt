/*
 * Resolves Kotlin classes and built-ins resources through one given class loader. Both class
 * lookups turn their input into a runtime class name and load that class reflectively. A loaded
 * class is wrapped in a Found result, and a failed load gives null. Package streams are served
 * only for packages under the prefix checked in openStream.
 */
package unnamed

import java.io.InputStream

class ClassLoaderFinder(private val classLoader: ClassLoader) : KotlinClassFinder {
    private val resourceReader = ResourceLoader()

    override fun openStream(packageFqName: QualifiedName): InputStream? {
        // Any other package gets null without touching the resource reader.
        if (!packageFqName.startsWith(kotlin.reflect.jvm.internal.impl.builtins.e.u)) {
            return null
        }
        return resourceReader.openResource(BuiltInsPaths.builtInsFilePath(packageFqName))
    }

    override fun findClass(javaClass: JavaClassDescriptor, jvmMetadataVersion: MetadataVersion): KotlinClassLookupResult? =
        javaClass.qualifiedName()?.asString()?.let { findByClassName(it) }

    override fun findKotlinClass(classId: ClassIdentifier, jvmMetadataVersion: MetadataVersion): KotlinClassLookupResult? =
        findByClassName(ClassIdNames.toRuntimeName(classId))

    fun findByClassName(className: String): KotlinClassLookupResult? {
        val javaClass = ClassLoading.tryLoadClass(classLoader, className)
        return javaClass?.let { LoadedKotlinClass.create(it) }?.let { KotlinClassLookupResult.Found(it) }
    }
}
