package unnamed

/**
 * Returns Float pixels; callers needing whole pixels must round them.
 */
interface DensityConverter2 {

    /**
     * Converts Density-independent Pixel unit to Pixel unit
     */
    fun dpToPx(dp: Float): Float

    /**
     * Converts Scale-independent Pixel unit to Pixel unit
     */
    fun spToPx(sp: Float): Float
}
