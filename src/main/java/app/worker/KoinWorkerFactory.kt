package app.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import k6.z_2
import app.util.d_2
import t7.f_2

class KoinWorkerFactory : WorkerFactory(), bq.a_2 {

    override fun a(): z_2 {
        return d_2.N()
    }

    /**
     * Looks up the worker by a qualifier built from its class name; a null result lets WorkManager
     * fall back to its default factory.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        val koin = d_2.N()
        val qualifier = f_2.a0(workerClassName)
        val parameters = qo.e_2(workerParameters, 5)

        // Resolves the worker registered under the worker's class name
        return (koin.b as kq.a_2).d.b(parameters, ListenableWorker::class, qualifier) as ListenableWorker?
    }
}
