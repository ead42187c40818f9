/*
 * Holds three composable lambdas with identical signatures. Each passes its close handler, router
 * and item straight to y unchanged, so callers can pick any of the three and get the same call.
 */
package unnamed

import androidx.compose.foundation.text.contextmenu.internal.y
import androidx.compose.runtime.Composable

object ContextMenuComposables {

	val dropdownOne: @Composable (
		closeHandler: CloseableResource?,
		router: RouteProvider,
		item: ValueProvider2<out WorkerData>
	) -> Unit = { handler, nav, item ->
		y(handler, nav, item)
	}


	val dropdownTwo: @Composable (
		closeHandler: CloseableResource?,
		router: RouteProvider,
		item: ValueProvider2<out WorkerData>
	) -> Unit = { handler, nav, item ->
		y(handler, nav, item)
	}

	val dropdownThree: @Composable (
		closeHandler: CloseableResource?,
		router: RouteProvider,
		item: ValueProvider2<out WorkerData>
	) -> Unit = { handler, nav, item ->
		y(handler, nav, item)
	}
}
