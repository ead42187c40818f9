package unnamed

interface KotlinClassFinder : MetadataFinder {
    /**
     * Looks up the binary class for the given [javaClass].
     */
    fun findClass(
        javaClass: JavaClassDescriptor,
        context: LookupContext
    ): KotlinClassLookupResult?

    /**
     * Looks up the binary class for the given [classId].
     */
    fun findKotlinClass(
        classId: ClassIdentifier,
        context: LookupContext,
    ): KotlinClassLookupResult?

    sealed class KotlinClassLookupResult {
        // bytes is optional and defaults to null.
        class Found(
            val kotlinJvmBinaryClass: kotlin.reflect.jvm.internal.impl.load.kotlin.c,
            val bytes: ByteArray? = null
        ) : KotlinClassLookupResult()

        class ClassFileContent : KotlinClassLookupResult() {
            fun getContent(): ByteArray = throw NullPointerException()
        }

        // This is non-null only for Found. Every other result yields null.
        fun getBinaryClass(): kotlin.reflect.jvm.internal.impl.load.kotlin.c? {
            return (this as? Found)?.kotlinJvmBinaryClass
        }
    }
}
