package appmodules

import org.koin.dsl.module

/** Loaded with the others; no use case has a definition of its own. */
object UseCaseModule {
    val module = module { }
}
