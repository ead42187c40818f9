/*
 * Holds the scaffold navigator's slot lambdas: the drawer and content slots delegate to the
 * current screens, and the remaining slots are empty.
 */
package com.garrotia.design.compose.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.garrotia.design.compose.navigation.content.CurrentContentScreen
import com.garrotia.design.compose.navigation.drawer.CurrentDrawerScreen

/**
 * Composable lambdas shared by the scaffold navigator; the slot lambdas render nothing.
 */
internal object ComposableSingletonsScaffoldNavigator {
  /**
   * Object properties are initialized once, so the same lambda instance is reused on every
   * recomposition.
   */
  val drawerContent: @Composable ColumnScope.() -> Unit = {
    CurrentDrawerScreen()
  }

  /**
   * Passes the scaffold's inner padding through unchanged, so the current screen can offset
   * itself.
   */
  val paddingContent: @Composable (PaddingValues) -> Unit = { paddingValues ->
    CurrentContentScreen(paddingValues)
  }

  val topBar: @Composable () -> Unit = {
  }

  val bottomBar: @Composable () -> Unit = {
  }

  val snackbarHost: @Composable () -> Unit = {
  }

  val floatingActionButton: @Composable () -> Unit = {
  }
}
