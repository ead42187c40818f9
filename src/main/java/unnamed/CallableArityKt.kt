package unnamed

import kotlin.reflect.jvm.internal.calls.a

/**
 * Number of parameter types of this caller.
 */
val a<*>.arity: Int
    get() = this.a().size
