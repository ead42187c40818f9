package unnamed

import androidx.lifecycle.ViewModel
import com.garrotia.entity.analytics.Section

/**
 * A ViewModel that holds the analytics [Section] it is associated with.
 */
class SectionViewModel : ViewModel() {
    /**
     * The analytics [Section] that this ViewModel is associated with.
     */
    var section: Section = Section.INBOX_OPEN_MAIN
        set(value) {
            // Stores the value as is. Until a value is set, the section is INBOX_OPEN_MAIN.
            field = value
        }
}
