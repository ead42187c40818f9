package unnamed

import com.garrotia.design.button.dropdownbutton.DropdownButton

/** The design's drop-down button, as list rows name it. */
typealias Dropdown = DropdownButton
