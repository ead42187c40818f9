package unnamed

import android.content.Context
import androidx.appcompat.widget.ListPopupWindow

/** The popup of a dropdown: a list popup whose drop-down gravity can be read back. */
class DropdownPopup(context: Context) : ListPopupWindow(context) {
    var gravity: Int = android.view.Gravity.NO_GRAVITY
        set(value) {
            field = value
            setDropDownGravity(value)
        }
}
