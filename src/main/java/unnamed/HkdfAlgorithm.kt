package unnamed

/**
 * Marker type for the HKDF algorithm.
 */
interface HkdfAlgorithm : Algorithm {
    /**
     * Identifier of the HKDF algorithm.
     */
    companion object HkdfProvider : Algorithm2<HkdfAlgorithm>("HKDF")
}
