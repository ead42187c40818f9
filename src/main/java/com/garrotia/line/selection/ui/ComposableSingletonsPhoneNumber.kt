/*
 * Defines an empty top-bar slot that draws nothing when passed.
 */
package com.garrotia.line.selection.ui

import androidx.compose.runtime.Composable
import unnamed.MultiSelectionTopBarScope

val phoneNumberTopBarContent: @Composable MultiSelectionTopBarScope.() -> Unit = {}
