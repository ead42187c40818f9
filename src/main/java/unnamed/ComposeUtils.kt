/*
 * Wraps a Composer to change a node of type T: applyEffect runs its block only while the composer
 * is skipping, and setIfChanged stores and applies a value.
 */
package unnamed

@JvmInline
value class ComposeUtils<T>(private val composer: Composer) {

    fun applyEffect(block: T.() -> Unit) {
        if (composer.skipping) {
            composer.apply<Unit, T>(Unit) { block() }
        }
    }

    fun <V> setIfChanged(value: V, block: T.(value: V) -> Unit) {
        // While the composer is skipping, the value is always stored and applied, even when it
        // equals the remembered one.
        if (!composer.skipping && composer.rememberedValue() == value) {
            return
        }
        composer.updateRememberedValue(value)
        composer.apply(value, block)
    }
}
