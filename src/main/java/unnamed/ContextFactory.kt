/*
 * Builds an AndroidFontResolveInterceptor from the font weight adjustment
 * FontWeightAdjustmentHelper reads for a context.
 */
package unnamed

import android.content.Context

fun createFromContext(context: Context): AndroidFontResolveInterceptor {
    val weightAdjustment = FontWeightAdjustmentHelper.fontWeightAdjustment(context)
    return AndroidFontResolveInterceptor(weightAdjustment)
}
