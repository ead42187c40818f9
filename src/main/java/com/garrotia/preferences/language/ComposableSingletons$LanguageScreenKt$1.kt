/*
 * Holds a reusable composable lambda that renders LanguageScreen.Content with no arguments.
 */
package com.garrotia.preferences.language

import androidx.compose.runtime.Composable

internal val languageScreenContent: @Composable () -> Unit = { LanguageScreen.Content() }
