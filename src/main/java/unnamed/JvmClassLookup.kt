/*
 * Extension helpers on KotlinClassFinder that look up a class either by class id or by Java class
 * descriptor, then unwrap binaryClass, returning null when the lookup finds nothing.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.kotlin.c

fun KotlinClassFinder.loadByClassId(classId: ClassIdentifier, jvmMetadataVersion: JvmMetadataVersion): c? {
    val kotlinJvmBinaryClass = findKotlinClass(classId, jvmMetadataVersion)
    return kotlinJvmBinaryClass?.binaryClass
}

fun KotlinClassFinder.loadByJavaClass(javaClass: JavaClassDescriptor, jvmMetadataVersion: JvmMetadataVersion): c? {
    val kotlinJvmBinaryClass = findClass(javaClass, jvmMetadataVersion)
    return kotlinJvmBinaryClass?.binaryClass
}
