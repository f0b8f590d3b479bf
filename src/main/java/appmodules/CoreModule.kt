package appmodules

import app.di.modules.ModuleInitializer
import org.koin.dsl.module

/** JSON, the Retrofit converter and the user session. */
object CoreModule {
    val module = module(moduleDeclaration = ModuleInitializer.authModule)
}
