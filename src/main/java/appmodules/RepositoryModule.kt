package appmodules

import app.di.modules.ModuleInitializer
import org.koin.dsl.module

/** Repositories, the database, image and file helpers. */
object RepositoryModule {
    val module = module(moduleDeclaration = ModuleInitializer.repositoryModule)
}
