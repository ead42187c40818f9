/*
 * Lets lazy-layout measurement get the measurables for each item index on top of a subcomposition
 * measure scope. Density, layout direction, the conversion members and the m2 and v0 layout-result
 * builders all pass straight through to subcomposeMeasureScope. measurablesAt reads the item's key
 * and content type from the provider and gets its content from itemContentFactory. It then
 * subcomposes that content under the key and stores the result by index.
 */
package unnamed

import androidx.compose.ui.layout.k
import androidx.compose.ui.layout.q
import androidx.compose.ui.unit.LayoutDirection

internal class LazyLayoutMeasureScopeImpl(
    private val itemContentFactory: ItemContentFactory,
    private val subcomposeMeasureScope: SubcomposeMeasurer,
) : k, LazyLayoutMeasureScope {
    /**
     * Created once when the scope is built; every key and content-type lookup in measurablesAt
     * goes through this single provider.
     */
    val itemProvider: LazyItemProvider = itemContentFactory.itemProviderFactory()

    val measurablesCache: MutableIndexMap<List<q>> = IndexMaps.create()

    /**
     * Maps an item index to the list returned by subcompose; measurablesAt fills an entry on the
     * first request for an index and returns it on later ones.
     */
    val placeablesCache: MutableIndexMap<List<Measurable>> = IndexMaps.create()

    override fun J0(): Boolean = subcomposeMeasureScope.J0()

    override fun Int.T1(): Float = with(subcomposeMeasureScope) { this@T1.T1() }
    override fun Float.U0(): Int = with(subcomposeMeasureScope) { this@U0.U0() }

    override fun Float.U1(): Float = with(subcomposeMeasureScope) { this@U1.U1() }

    override fun Float.b0(): Long = with(subcomposeMeasureScope) { this@b0.b0() }

    override fun b2(): Float = subcomposeMeasureScope.b2()

    override fun Long.c0(): Long = with(subcomposeMeasureScope) { this@c0.c0() }

    override fun Long.d1(): Float = with(subcomposeMeasureScope) { this@d1.d1() }

    override fun Float.d2(): Float = with(subcomposeMeasureScope) { this@d2.d2() }

    override val density: Float
        get() = subcomposeMeasureScope.density

    override val layoutDirection: LayoutDirection
        get() = subcomposeMeasureScope.layoutDirection

    override fun Long.h2(): Int = with(subcomposeMeasureScope) { this@h2.h2() }

    override fun Long.i0(): Float = with(subcomposeMeasureScope) { this@i0.i0() }

    // Subcomposes the item at [index] once and reuses the cached measurables afterwards.
    override fun measurablesAt(index: Int): List<Measurable> {
        // A null result means this index has not yet been subcomposed through this scope.
        val cached = placeablesCache.get(index)
        if (cached != null) {
            return cached
        }
        val key = itemProvider.getKey(index)
        val contentType = itemProvider.getContentType(index)
        val content = itemContentFactory.getContent(index, key, contentType)
        // The subcomposition is identified by the provider's key rather than by the index.
        val measurables = subcomposeMeasureScope.subcompose(key, content)
        placeablesCache.set(index, measurables)
        return measurables
    }

    override fun m2(
        width: Int,
        height: Int,
        alignmentLines: Map<ScatterKey, Int>,
        rulers: Function1<in RulerScope, Unit>,
        placementBlock: Function1<in q.a, Unit>,
    ): MeasureResult {
        // Passes every argument, including the rulers block, to the wrapped scope; v0 below makes
        // the same call without rulers.
        return subcomposeMeasureScope.m2(width, height, alignmentLines, rulers, placementBlock)
    }

    override fun Long.t2(): Long = with(subcomposeMeasureScope) { this@t2.t2() }

    override fun v0(
        width: Int,
        height: Int,
        alignmentLines: Map<ScatterKey, Int>,
        placementBlock: Function1<in q.a, Unit>,
    ): MeasureResult {
        return subcomposeMeasureScope.v0(width, height, alignmentLines, placementBlock)
    }

    override fun Float.w0(): Long = with(subcomposeMeasureScope) { this@w0.w0() }
}
