package unnamed

/**
 * Interface holding onto a scale factor.
 */
internal interface ScaleFactorProvider {
    val scaleFactor: Float
}
