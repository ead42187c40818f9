package unnamed

import com.datadog.android.api.InternalLogger
import java.util.concurrent.ExecutorService

/**
 * Represents an extension of [ExecutorService] which enables back pressure handling when the executor service is busy.
 */
interface BackPressureExecutorService : ExecutorService, AutoCloseable {

    /**
     * A factory which is responsible for [BackPressureExecutorService] creation.
     */
    interface Factory {

        /**
         * Creates a [BackPressureExecutorService] with supplied [internalLogger], [executorContext] and
         * [backPressureStrategy].
         *
         * @param internalLogger An implementation of [InternalLogger] for the created executor.
         * @param executorContext An identifier which indicates the context of the Executor Service.
         * @param backPressureStrategy A strategy which will be used when the Executor Service is busy.
         *
         * @return instance of [BackPressureExecutorService].
         */
        fun create(
            internalLogger: InternalLogger,
            executorContext: String,
            backPressureStrategy: BackPressureStrategy,
        ): BackPressureExecutorService
    }
}
