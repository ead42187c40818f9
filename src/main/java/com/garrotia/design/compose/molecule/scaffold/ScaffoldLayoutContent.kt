/*
 * Internal keys naming the four slots a scaffold layout arranges.
 */
package com.garrotia.design.compose.molecule.scaffold

internal enum class ScaffoldLayoutContent {
  TopBar,
  MainContent,
  BottomBar,
  Fab
}
