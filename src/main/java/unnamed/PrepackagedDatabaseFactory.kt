/*
 * Open-helper factory that wraps each helper built by the delegate factory in a
 * PrepackagedSQLiteOpenHelper. It passes along the optional asset path, file and input stream
 * sources, plus the schema version from the configuration's callback.
 */
package unnamed

import java.io.File
import java.io.InputStream
import java.util.concurrent.Callable

class PrepackagedDatabaseFactory(
    private val copyFromAssetPath: String?,
    private val copyFromFile: File?,
    private val copyFromInputStream: Callable<InputStream?>?,
    private val delegate: SupportSQLiteOpenHelper.Factory
) : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return PrepackagedSQLiteOpenHelper(
            configuration.context,
            copyFromAssetPath,
            copyFromFile,
            copyFromInputStream,
            configuration.callback.version,
            delegate.create(configuration),
        )
    }
}
