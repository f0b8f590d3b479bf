package datamodules

import app.di.modules.ModuleInitializer
import org.koin.dsl.module

/** The HTTP clients, their cache and interceptors, and the token store. */
object DataModule {
    val module = module(moduleDeclaration = ModuleInitializer.networkModule)
}
