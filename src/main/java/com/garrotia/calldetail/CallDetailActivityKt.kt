/*
 * Defaults to null, so reading it outside the activity's provider yields no holder.
 */
package com.garrotia.calldetail

import androidx.compose.runtime.compositionLocalOf
import unnamed.PaintStateHolder

val LocalCallDetailInterop = compositionLocalOf<PaintStateHolder?> { null }
