/*
 * Delegates to an inner W2<T>: b wraps the inner b result in cK1.c, and a passes value.a() to the
 * inner a.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

class WrappingAdapter<T>(
    private val wrappedAdapter: W2<T>
) : W2<cK1.c<T>> {
    override fun b(reader: JsonReader, customScalarAdapters: CY): cK1.c<T> {
        return cK1.c(wrappedAdapter.b(reader, customScalarAdapters))
    }

    override fun a(writer: S61, customScalarAdapters: CY, value: cK1.c<T>) {
        wrappedAdapter.a(writer, customScalarAdapters, value.a())
    }
}
