package appmodules

import app.di.modules.ModuleInitializer
import org.koin.dsl.module

/** App services: notification channels, consent, messaging and the workers. */
object ServiceModule {
    val module = module(moduleDeclaration = ModuleInitializer.workerModule)
}
