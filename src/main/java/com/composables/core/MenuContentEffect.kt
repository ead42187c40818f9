/*
 * Declares an internal suspending MenuScope extension that throws NullPointerException whenever it
 * is called.
 */
package com.composables.core

@Suppress("UNUSED_PARAMETER")
internal suspend fun MenuScope.menuContentEffect() {
    throw NullPointerException()
}
