package unnamed

import android.view.View
import android.widget.TextView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Properties of a view that read and write one of its child views. */
object ViewProperties {
    fun textDelegate(view: TextView): ReadWriteProperty<Any?, String> = view.textProperty()

    /** true: VISIBLE, false: GONE. */
    fun visibilityDelegate(view: View): ReadWriteProperty<Any?, Boolean> = object : ReadWriteProperty<Any?, Boolean> {
        override fun getValue(thisRef: Any?, property: KProperty<*>) = view.visibility == View.VISIBLE

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
            view.visibility = if (value) View.VISIBLE else View.GONE
        }
    }
}

/** The text of this view as a String property. */
fun TextView.textProperty(): ReadWriteProperty<Any?, String> = object : ReadWriteProperty<Any?, String> {
    override fun getValue(thisRef: Any?, property: KProperty<*>) = text?.toString() ?: ""

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        text = value
    }
}

/** The text of this view as a String property, as the player rows bind their labels. */
fun TextView.bind(): ReadWriteProperty<Any?, String> = textProperty()
