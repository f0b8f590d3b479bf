package appmodules

import app.di.modules.ModuleInitializer
import org.koin.dsl.module

/** The backend API and the token API. */
object StorageModule {
    val module = module(moduleDeclaration = ModuleInitializer.sharedModule)
}
