package unnamed

/**
 * Returns true when the first 16 values form a 4x4 identity matrix.
 */
fun FloatArray.isIdentity(): Boolean {
    // Arrays shorter than 16 return false, and entries past index 15 are ignored.
    if (size < 16) return false
    // Comparison is exact, so values slightly off fail, while -0f still matches 0f.
    return (
        this[0] == 1f && this[1] == 0f && this[2] == 0f && this[3] == 0f &&
            this[4] == 0f && this[5] == 1f && this[6] == 0f && this[7] == 0f &&
            this[8] == 0f && this[9] == 0f && this[10] == 1f && this[11] == 0f &&
            this[12] == 0f && this[13] == 0f && this[14] == 0f && this[15] == 1f
        )
}
