package unnamed

import com.garrotia.entity.TransferType

/**
 * A transfer of a given type; when no transferrer is given, transferrerId is NO_TRANSFERRER, which
 * is -1.
 */
data class Transfer(
    val type: TransferType,
    val transferrerId: Int = NO_TRANSFERRER
) {
    companion object {
        const val NO_TRANSFERRER = -1
    }
}
