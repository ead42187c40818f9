/*
 * Two calls take the same scroll, direction, modifier and flag inputs and return a holder of a
 * grid slot cache.
 */
package unnamed

interface LayoutFactory {
    fun provideLayout(scrollEnabled: Boolean, rtl: Boolean, modifier: Modifier, flags: Int): StateHolder<LazyGridSlotCache>
    fun provideMeasurement(scrollEnabled: Boolean, rtl: Boolean, modifier: Modifier, flags: Int): StateHolder<LazyGridSlotCache>
}
