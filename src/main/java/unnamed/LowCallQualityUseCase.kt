package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * True while the current call's quality is low.
 */
interface LowCallQualityUseCase {
    fun getLowCallQualityFlow(): Flow<Boolean>
}
