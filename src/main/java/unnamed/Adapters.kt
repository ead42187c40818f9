/*
 * Gathers Apollo's built-in scalar adapters and wrapping adapters under several aliases, so
 * generated and hand-written code can reach the same adapter by whichever name it uses. Each
 * scalar alias points at Apollo's shared instance, and each wrapping function builds a new wrapper
 * around the adapter it is given.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.IntAdapter as ApolloIntAdapter
import com.apollographql.apollo.api.ListAdapter as ApolloListAdapter
import com.apollographql.apollo.api.NullableAdapter as ApolloNullableAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter as ApolloNullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter as ApolloNullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter as ApolloNullableStringAdapter
import com.apollographql.apollo.api.ObjectAdapter as ApolloObjectAdapter
import com.apollographql.apollo.api.PresentAdapter
import com.apollographql.apollo.api.StringAdapter as ApolloStringAdapter

/**
 * Apollo's built-in adapters under the names the app's operations and adapters call them by.
 */
object Adapters {
    /**
     * Despite its name, StringAdapter is the nullable string adapter; NonNullStringAdapter,
     * nonNullStringAdapter, NonNullString and stringAdapter are all the non-null one.
     */
    @JvmField val StringAdapter: ApolloNullableAdapter<String> = ApolloNullableStringAdapter
    @JvmField val NonNullStringAdapter: Adapter<String> = ApolloStringAdapter
    @JvmField val nonNullStringAdapter: Adapter<String> = ApolloStringAdapter
    @JvmField val NonNullString: Adapter<String> = ApolloStringAdapter
    @JvmField val stringAdapter: Adapter<String> = ApolloStringAdapter
    @JvmField val NullableStringAdapter: ApolloNullableAdapter<String> = ApolloNullableStringAdapter
    @JvmField val IntAdapter: Adapter<Int> = ApolloIntAdapter
    @JvmField val intAdapter: Adapter<Int> = ApolloIntAdapter
    @JvmField val NullableIntAdapter: ApolloNullableAdapter<Int> = ApolloNullableIntAdapter
    @JvmField val nullableIntAdapter: ApolloNullableAdapter<Int> = ApolloNullableIntAdapter
    @JvmField val NonNullBooleanAdapter: Adapter<Boolean> = BooleanAdapter
    @JvmField val NonNullBoolean: Adapter<Boolean> = BooleanAdapter
    @JvmField val NullableBooleanAdapter: ApolloNullableAdapter<Boolean> = ApolloNullableBooleanAdapter

    /**
     * buffered is passed to Apollo as is; objectAdapter and ObjectAdapter delegate here, so all
     * three build the same kind of wrapper.
     */
    fun <T> obj(adapter: Adapter<T>, buffered: Boolean = false): ApolloObjectAdapter<T> = ApolloObjectAdapter(adapter, buffered)

    fun <T> objectAdapter(adapter: Adapter<T>, buffered: Boolean = false): ApolloObjectAdapter<T> = obj(adapter, buffered)

    fun <T> ObjectAdapter(adapter: Adapter<T>, buffered: Boolean = false): ApolloObjectAdapter<T> = obj(adapter, buffered)

    /**
     * Turns a non-null adapter into one that reads and writes JSON null as Kotlin null;
     * NullableAdapter does the same.
     */
    fun <T : Any> nullable(adapter: Adapter<T>): ApolloNullableAdapter<T> = ApolloNullableAdapter(adapter)

    fun <T : Any> NullableAdapter(adapter: Adapter<T>): ApolloNullableAdapter<T> = ApolloNullableAdapter(adapter)

    /**
     * Reads and writes a JSON array, running the element adapter on each item; ListAdapter does
     * the same.
     */
    fun <T> list(adapter: Adapter<T>): ApolloListAdapter<T> = ApolloListAdapter(adapter)

    fun <T> ListAdapter(adapter: Adapter<T>): ApolloListAdapter<T> = ApolloListAdapter(adapter)

    /**
     * Adapts Optional.Present values through the wrapped adapter.
     */
    fun <T> present(adapter: Adapter<T>): PresentAdapter<T> = PresentAdapter(adapter)
}
