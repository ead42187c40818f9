package com.garrotia.design.compose.theme.scope

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.TextStyle
import unnamed.LocalTractorColorScope
import unnamed.TractorColorScope
import unnamed.TractorContentStyleLocal

/** Hands [colors] to the text and icons in [content]. */
@Composable
fun TractorScope(colors: TractorColorScope, content: @Composable () -> Unit) =
    CompositionLocalProvider(LocalTractorColorScope provides colors, content = content)

/** Hands [style] to the text in [content]. */
@Composable
fun TractorScope(style: TextStyle, content: @Composable () -> Unit) =
    CompositionLocalProvider(TractorContentStyleLocal provides style, content = content)
