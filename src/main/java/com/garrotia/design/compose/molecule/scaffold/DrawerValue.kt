/*
 * Two states a drawer can be in: Closed or Open.
 */
package com.garrotia.design.compose.molecule.scaffold

enum class DrawerValue {
  Closed,
  Open
}
