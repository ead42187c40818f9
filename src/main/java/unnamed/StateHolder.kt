package unnamed

import androidx.browser.customtabs.CustomTabsSession
import com.apollographql.apollo.api.Optional

/**
 * Exposes the custom tabs session of its holder, and a reset for it, to the caller.
 */
interface StateHolder {
    val state: CustomTabsSession?

    fun reset()
}

/**
 * Wraps a value as a present GraphQL input. The T : Any bound rejects nullable receivers at compile time.
 */
fun <T : Any> T.toStateHolder(): Optional<T> = Optional.present(this)

/**
 * Wraps a value that may be null as a present GraphQL input; a null is sent as an explicit null.
 */
@JvmName("toNullableStateHolder")
fun <T> T?.toStateHolder(): Optional<T?> = Optional.present(this)
