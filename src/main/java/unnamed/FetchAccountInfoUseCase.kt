package unnamed

import com.garrotia.entity.Line

/**
 * The signed-in user's account and the lines they can use.
 */
interface FetchAccountInfoUseCase {
    suspend fun fetchAccountInfo(): Account?
    suspend fun fetchNumbers(): List<Line>
}
