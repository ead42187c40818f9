package unnamed

import com.garrotia.incall.incallfragment.ui.InCallViewStatus
import kotlinx.coroutines.flow.Flow

/**
 * The in-call screen state as the in-call view models use it (InCallStateInteractor).
 */
interface InCallStateUseCase {
    fun toggleMoreLess()

    fun observeState(): Flow<InCallState?>

    suspend fun updateStatus(newCallStatus: InCallViewStatus, transferredBy: String? = null)

    suspend fun updateTimezone(timezone: String)

    suspend fun initialize(call: Call?, callInvitation: CallInvitation?)
}
