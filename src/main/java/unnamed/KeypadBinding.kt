/*
 * Inflates the keypad's twelve keys from a merge layout into a parent and binds each key by id,
 * with the parent serving as the binding's root. bind can also wrap a parent that already holds
 * the keys.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.garrotia.R
import com.garrotia.design.keypad.GarrotiaKeypadTouchView

/** View binding of layout/keypad.xml (a merge layout: the twelve keys of the keypad grid). */
class KeypadBinding private constructor(
    private val rootView: ViewGroup,
    val dial0: GarrotiaKeypadTouchView,
    val dial1: GarrotiaKeypadTouchView,
    val dial2: GarrotiaKeypadTouchView,
    val dial3: GarrotiaKeypadTouchView,
    val dial4: GarrotiaKeypadTouchView,
    val dial5: GarrotiaKeypadTouchView,
    val dial6: GarrotiaKeypadTouchView,
    val dial7: GarrotiaKeypadTouchView,
    val dial8: GarrotiaKeypadTouchView,
    val dial9: GarrotiaKeypadTouchView,
    val dialSharp: GarrotiaKeypadTouchView,
    val dialStar: GarrotiaKeypadTouchView,
) : ViewBinding {
    /**
     * The parent the keys were merged into.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): KeypadBinding {
            // A merge layout can only be inflated into its parent.
            inflater.inflate(R.layout.keypad, parent, true)
            // Binding reads the keys from parent, which now holds the merged children.
            return bind(parent)
        }

        /**
         * Every key is the same view type, so only the argument order ties each id to its field; a
         * missing id throws, and views with these ids elsewhere in rootView could be matched
         * first.
         */
        @JvmStatic
        fun bind(rootView: ViewGroup) = KeypadBinding(
            rootView,
            rootView.findViewById(R.id.dial_0)!!,
            rootView.findViewById(R.id.dial_1)!!,
            rootView.findViewById(R.id.dial_2)!!,
            rootView.findViewById(R.id.dial_3)!!,
            rootView.findViewById(R.id.dial_4)!!,
            rootView.findViewById(R.id.dial_5)!!,
            rootView.findViewById(R.id.dial_6)!!,
            rootView.findViewById(R.id.dial_7)!!,
            rootView.findViewById(R.id.dial_8)!!,
            rootView.findViewById(R.id.dial_9)!!,
            rootView.findViewById(R.id.dial_sharp)!!,
            rootView.findViewById(R.id.dial_star)!!,
        )
    }
}
