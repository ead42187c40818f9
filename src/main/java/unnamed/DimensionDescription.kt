/*
 * Holds a dimension either as a dp value or as a symbol and turns it into a Dimension, preferring
 * the dp value when both are set.
 */
package unnamed

import android.util.Log

internal class DimensionDescription(
    private var dimension: Dp?,
    private var symbol: String?,
    val descriptionName: String,
) {
    fun setDp(dp: Float) {
        dimension = Dp(dp)
        // Clearing the symbol keeps a single source set after a dp value is given.
        symbol = null
    }

    fun isUnset(): Boolean = dimension == null && symbol == null

    fun resolve(): Dimension = when {
        dimension != null -> DpDimension(dimension!!.value)
        symbol != null -> DimensionFactory.fromSymbol(symbol!!)
        else -> {
            // When neither a value nor a symbol is set, logs an error and falls back to the "wrap"
            // symbol.
            Log.e("CCL", "DimensionDescription: Null value & symbol for ${descriptionName}. Using WrapContent.")
            DimensionFactory.fromSymbol("wrap")
        }
    }
}
