package unnamed

/**
 * annotations that can be used to change inference behavior of annotated classifier or function.
 */
object InferenceAnnotations {
    /**
     * Matched by fully qualified name; both annotations live in kotlin.internal.
     */
    public val annotations: Set<FqName> = setOf(
        FqName("kotlin.internal.NoInfer"),
        FqName("kotlin.internal.Exact"),
    )
}
