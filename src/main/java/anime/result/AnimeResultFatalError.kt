package anime.result

import error.FatalError

/** An error after which the anime result screen closes. */
object AnimeResultFatalError : FatalError()
