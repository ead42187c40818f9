/*
 * Lazy layout built on SubcomposeLayout. Item content comes from a factory remembered once per
 * item state holder. When a prefetch state is given, a prefetch handler is attached to it for as
 * long as the composition keeps the same keys. Measuring is delegated to measurePolicy through a
 * scope that wraps the factory and the subcompose measure receiver.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeLayoutState

@Composable
fun LazyLayout(
    itemProvider: () -> LazyItemProvider,
    modifier: Modifier = Modifier,
    prefetchState: LazyLayoutPrefetchState? = null,
    measurePolicy: LazyMeasurePolicy,
) {
    // The factory's lambda reads latestItemProvider.value on each call, so it keeps using the
    // newest provider without the factory being recreated.
    val latestItemProvider = rememberUpdatedState(itemProvider)
    ItemStateHolderProvider { stateHolder ->
        val itemContentFactory = remember {
            ItemContentFactory(stateHolder) { latestItemProvider.value() }
        }
        val subcomposeLayoutState = remember {
            SubcomposeLayoutState(LazyLayoutItemReusePolicy(itemContentFactory))
        }
        if (prefetchState != null) {
            // A scheduler set on the prefetch state wins over the remembered default.
            val scheduler = prefetchState.scheduler ?: rememberDefaultPrefetchScheduler()
            // Keeps a prefetch handler registered on the state while these keys stay the same.
            DisposableEffect(prefetchState, itemContentFactory, subcomposeLayoutState, scheduler) {
                prefetchState.handler = PrefetchHandler(itemContentFactory, subcomposeLayoutState, scheduler)
                // Clearing the field after disposal keeps the state from holding a handler that
                // belongs to a left composition.
                onDispose {
                    prefetchState.handler?.dispose()
                    prefetchState.handler = null
                }
            }
        }
        // The measure lambda is remembered per factory and policy, and it builds a fresh scope on
        // every measure pass.
        SubcomposeLayout(
            subcomposeLayoutState,
            androidx.compose.foundation.lazy.layout.e.a(modifier, prefetchState),
            remember(itemContentFactory, measurePolicy) {
                { constraints ->
                    measurePolicy.measure(LazyLayoutMeasureScopeImpl(itemContentFactory, this), constraints)
                }
            },
        )
    }
}
