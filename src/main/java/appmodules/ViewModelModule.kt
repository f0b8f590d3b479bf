/*
 * Wraps ModuleInitializer.screenModule's declarations in one Koin module.
 */
package appmodules

import app.di.modules.ModuleInitializer
import org.koin.dsl.module

/** The screens' view models. */
object ViewModelModule {
    val module = module(moduleDeclaration = ModuleInitializer.screenModule)
}
