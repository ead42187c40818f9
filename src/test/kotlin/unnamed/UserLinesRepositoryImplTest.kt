/*
 * Checks that UserLinesRepositoryImpl's load asks for the user's lines and its clear empties the
 * line filter store. Fakes record each call by name in one shared list, which shows both order and
 * absence.
 */
package unnamed

import com.garrotia.entity.reference.LineId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The lines filter's actions: load asks for the user's lines, clear drops the stored line filters. */
class UserLinesRepositoryImplTest {

    /**
     * Every fake appends its name here, so one list captures the sequence across all
     * collaborators.
     */
    private val calls = mutableListOf<String>()
    private val lines = object : GetUserLinesUseCase {
        // Returns no lines but still records that it was asked.
        override suspend fun getUserLines(canSelectDefaultLine: Boolean): UserLines? = null.also { calls += "lines" }
    }
    private val store = object : LineFilterStore {
        override suspend fun setFilters(filters: List<LineId>) { calls += "set" }
        override suspend fun clear() { calls += "clear" }
    }
    /**
     * A proxied LinesMapper returns an empty list for any method.
     */
    private val repository = UserLinesRepositoryImpl(lines, store, java.lang.reflect.Proxy.newProxyInstance(
        LinesMapper::class.java.classLoader, arrayOf(LinesMapper::class.java)) { _, _, _ -> emptyList<LineId>() } as LinesMapper)

    @Test
    fun loadFetchesTheLinesAndClearDropsTheFilters() = runBlocking {
        repository.load()
        repository.clear()

        // "set" is absent, so when no lines come back, load writes no filters.
        assertEquals(listOf("lines", "clear"), calls)
    }
}
