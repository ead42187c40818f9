/*
 * Holds three separate composable lambdas that each render nothing.
 */
package unnamed

import androidx.compose.runtime.Composable

object ScaffoldComposables {

  val firstEmptySlot: @Composable () -> Unit = {}

  val secondEmptySlot: @Composable () -> Unit = {}

  val thirdEmptySlot: @Composable () -> Unit = {}
}
