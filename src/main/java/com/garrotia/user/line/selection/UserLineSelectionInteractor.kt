/*
 * Loads the signed-in user's lines for a selection list and saves a chosen line as that user's
 * default, both through the user repository. getUserLines runs on the IO dispatcher and needs both
 * a current user and a default line before it builds a result. It then orders the cached lines so
 * the user's default line comes first. setUserDefaultLine reports success by returning the id it
 * was given.
 */
package com.garrotia.user.line.selection

import com.garrotia.core.extensions.removeDiacritics
import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId
import java.util.Locale
import kotlinx.coroutines.withContext
import unnamed.CoroutineDispatchers
import unnamed.GetUserLinesUseCase
import unnamed.SetUserDefaultLineUseCase
import unnamed.UserLines
import unnamed.UserRepository
import unnamed.getOrNull

class UserLineSelectionInteractor(
    private val userDataSource: UserRepository,
    private val dispatchers: CoroutineDispatchers,
) : GetUserLinesUseCase, SetUserDefaultLineUseCase {

    /**
     * Returns null when no current user exists or the repository result holds no value; otherwise
     * it returns the requested id unchanged.
     */
    override suspend fun setUserDefaultLine(lineId: LineId): LineId? {
        val userId = userDataSource.getCurrentUser()?.userId ?: return null
        val result = userDataSource.setUserDefaultLine(
            lineId = lineId.value,
            userId = userId,
        )
        // Only the presence of a value matters here; the value itself is discarded.
        result.getOrNull() ?: return null
        return lineId
    }

    override suspend fun getUserLines(canSelectDefaultLine: Boolean): UserLines? {
        return withContext(dispatchers.io) {
            val currentUser = userDataSource.getCurrentUser() ?: return@withContext null
            val defaultUserLine = userDataSource.getDefaultLine() ?: return@withContext null
            val lines = userDataSource.getCachedLines()
            // Ordering and selectedItemId use the user's defaultLineId, while defaultLineId in the
            // result comes from getDefaultLine.
            val orderedLines = sortLineList(lines, currentUser.defaultLineId)

            UserLines(
                defaultLineId = defaultUserLine.id,
                items = orderedLines,
                selectedItemId = currentUser.defaultLineId,
                canSelectDefaultLine = canSelectDefaultLine,
            )
        }
    }

    /**
     * The first key is false only for the matching line, and false sorts before true, so that line
     * leads; the rest are ordered by country, then by name, both lowercased with diacritics
     * removed. For example, the default line stays first even if its country would sort last.
     */
    private fun sortLineList(lines: List<Line>, currentUserDefaultLineId: LineId?) = lines
        .sortedWith(
            compareBy(
                { it.id != currentUserDefaultLineId },
                { it.countryName.lowercase(Locale.getDefault()).removeDiacritics() },
                { it.name.lowercase(Locale.getDefault()).removeDiacritics() },
            ),
        )
}
