package app.startup

/** What the splash screen does once startup is done. */
sealed class SplashState

/** [flag] goes to FlagAction, which opens home or the premium screen. */
class SplashProceedState(@JvmField val flag: Boolean) : SplashState()

object SplashPrimaryState : SplashState()

object SplashSecondaryState : SplashState()
