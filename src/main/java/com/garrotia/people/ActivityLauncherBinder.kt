package com.garrotia.people

import android.content.Intent
import unnamed.Dependency
import unnamed.IntentSenderResult
import unnamed.RememberedActivityResultLauncher
import unnamed.bind

/**
 * The launcher takes an Intent and returns an IntentSenderResult.
 */
fun Dependency.bindActivityLauncher(activityLauncher: RememberedActivityResultLauncher<Intent, IntentSenderResult>) {
    bind(activityLauncher)
}
