package unnamed

import androidx.work.Data

/**
 * Holds the name and the input data of a work request.
 */
internal class WorkInputHolder {

    /**
     * Both fields stay null until assigned, so readers must handle the unset case.
     */
    var workName: String? = null
    var inputData: Data? = null
}
