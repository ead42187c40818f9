/*
 * Hands an activity-result launcher for intents to the dependency object, so that it can start
 * activities through it.
 */
package com.garrotia.people

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult as IntentSenderResult
import unnamed.IntentLauncherDependency as Dependency

fun Dependency.bindActivityLauncher(activityLauncher: ManagedActivityResultLauncher<Intent, IntentSenderResult>) {
    setActivityLauncher(activityLauncher)
}
