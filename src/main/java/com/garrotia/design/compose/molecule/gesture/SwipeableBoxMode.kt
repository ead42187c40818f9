/*
 * Enumerates three named display modes for the swipeable box gesture.
 */
package com.garrotia.design.compose.molecule.gesture

enum class SwipeableBoxMode {
  OPACITY,
  SLIDE,
  REVEAL
}
