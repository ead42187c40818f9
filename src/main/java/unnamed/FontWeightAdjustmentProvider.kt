/*
 * Reads the current configuration's font weight adjustment from the context's resources.
 */
package unnamed

import android.content.Context

object FontWeightAdjustmentProvider {
    fun getFontWeightAdjustment(context: Context): Int {
        return context.resources.configuration.fontWeightAdjustment
    }
}
