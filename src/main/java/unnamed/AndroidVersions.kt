/*
 * Computed once on load, this flag tells whether the device runs Android API level 34 or newer.
 */
@file:JvmName("AndroidVersions")

package unnamed

import android.os.Build

public val isApi34OrHigher: Boolean = Build.VERSION.SDK_INT >= 34
