/*
 * Compare or return objects' runtime Java classes, so a subclass instance differs from its parent.
 */
package unnamed

fun <T1: Any, T2: T1> isSameClass(obj1: T1, obj2: T2): Boolean {
    return obj1::class.java == obj2::class.java
}

fun <T: Any> getClassOf(obj: T): Any {
    return obj::class.java
}
