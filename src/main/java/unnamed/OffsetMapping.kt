package unnamed

/**
 * Maps offsets in original text to the offset in transformed text and vice versa.
 */
interface OffsetMapping {
    /**
     * Maps the offset in original text to the offset in transformed text.
     *
     * @param offset An offset in the original text to be transformed to the corresponding offset
     * in the transformed text.
     */
    fun originalToTransformed(offset: Int): Int

    /**
     * Maps the offset in transformed text to the offset in original text.
     *
     * @param offset An offset in the transformed text to be transformed to the corresponding offset
     * in the original text.
     */
    fun transformedToOriginal(offset: Int): Int

    companion object {
        /**
         * [OffsetMapping] implementation which returns the same offset whatever the given offset
         * is.
         */
        val Identity: OffsetMapping = object: OffsetMapping {
            // Both directions return the input unchanged, so offset 5 maps to 5 either way.
            // Out-of-range or negative offsets pass through too.
            override fun originalToTransformed(offset: Int) = offset

            override fun transformedToOriginal(offset: Int) = offset
        }
    }
}
