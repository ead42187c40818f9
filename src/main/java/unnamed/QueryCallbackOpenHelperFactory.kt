/*
 * Decorates a SQLite open-helper factory so each helper it produces is wrapped in a
 * QueryCallbackOpenHelper, along with the query callback and coroutine scope given here.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import kotlinx.coroutines.CoroutineScope

/**
 * Wraps every helper created by [delegate] in a [QueryCallbackOpenHelper].
 *
 * @param delegate SupportSQLiteOpenHelper Factory to wrap
 * */
internal class QueryCallbackOpenHelperFactory(
    private val delegate: SupportSQLiteOpenHelper.Factory,
    private val queryCallbackScope: CoroutineScope,
    private val queryCallback: RoomDatabase.QueryCallback,
) : SupportSQLiteOpenHelper.Factory {
    public override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // The configuration goes unchanged to the delegate, and every create call builds a new
        // wrapper around the delegate's fresh helper.
        return QueryCallbackOpenHelper(
            delegate = delegate.create(configuration),
            queryCallbackScope = queryCallbackScope,
            queryCallback = queryCallback
        )
    }
}
