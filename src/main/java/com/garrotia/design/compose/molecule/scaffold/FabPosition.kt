/*
 * Enumerates the four Fab placements a scaffold layout can request.
 */
package com.garrotia.design.compose.molecule.scaffold

enum class FabPosition {
  Start,
  Center,
  End,
  EndOverlay
}
