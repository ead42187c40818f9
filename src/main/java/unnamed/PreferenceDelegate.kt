package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property read from and written to a [stored] value. */
internal fun <T> preferenceDelegate(stored: MutableValue<T>): ReadWriteProperty<Any?, T> =
    object : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = stored.get()

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = stored.set(value)
    }
