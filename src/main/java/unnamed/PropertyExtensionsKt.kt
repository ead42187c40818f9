package unnamed

/**
 * Checks if this property has no getter defined.
 *
 * @return `true` if the getter of this property is `null`; `false` otherwise
 */
fun PropertyDescriptor.hasNoGetter(): Boolean = getter == null
