/*
 * Exposes StaticLayout.Builder's setUseLineSpacingFromFallbacks as a JVM static method that passes
 * the flag straight to the builder.
 */
package unnamed

import android.text.StaticLayout

internal object StaticLayoutBuilderHelper {
    @JvmStatic
    fun setUseLineSpacingFromFallbacks(
        builder: StaticLayout.Builder,
        useLineSpacingFromFallbacks: Boolean
    ) {
        builder.setUseLineSpacingFromFallbacks(useLineSpacingFromFallbacks)
    }
}
