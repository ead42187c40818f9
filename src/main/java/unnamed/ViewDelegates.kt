package unnamed

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Properties of a card that read and write one of its child views, as the cards name them. */
object ViewDelegates {
    fun text(view: TextView): ReadWriteProperty<Any?, String> = ViewProperties.textDelegate(view)

    fun visibility(view: View): ReadWriteProperty<Any?, Boolean> = ViewProperties.visibilityDelegate(view)

    /** The checked state of a check box or switch. */
    fun checked(view: CompoundButton): ReadWriteProperty<Any?, Boolean> = object : ReadWriteProperty<Any?, Boolean> {
        override fun getValue(thisRef: Any?, property: KProperty<*>) = view.isChecked

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
            view.isChecked = value
        }
    }
}
