/*
 * Lets WorkManager build workers through Koin by resolving a ListenableWorker registered under a
 * qualifier named after the requested class name. The WorkerParameters are passed as the injection
 * parameter. If no such worker is registered, the factory returns null, which makes WorkManager
 * fall back to its default creation.
 */
package app.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class KoinWorkerFactory : WorkerFactory(), KoinComponent {

    /**
     * GlobalContext.get throws IllegalStateException if Koin has not been started yet.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        val koin = GlobalContext.get()
        val qualifier = named(workerClassName)

        // Resolves the worker registered under the worker's class name
        return koin.getOrNull<ListenableWorker>(qualifier) { parametersOf(workerParameters) }
    }
}
