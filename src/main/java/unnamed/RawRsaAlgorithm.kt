package unnamed

/**
 * Raw RSA algorithm ("RSA-RAW")
 */
interface RawRsaAlgorithm : Algorithm {
    companion object Default : Algorithm2<RawRsaAlgorithm>("RSA-RAW")
}
