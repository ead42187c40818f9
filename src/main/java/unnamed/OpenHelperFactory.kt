/*
 * Builds each connection on the writable database of the one open helper given at construction.
 */
package unnamed

class OpenHelperFactory(val openHelper: SupportSQLiteOpenHelper) :
    OpenHelperFactoryContract {

    override fun create(fileName: String): SupportSQLiteConnection {
        return SupportSQLiteConnection(openHelper.writableDatabase)
    }
}
