package app.startup

/**
 * What the splash screen does once startup is done; SplashStateCoroutine routes on it.
 */
sealed class SplashState

/**
 * Startup finished; [flag] goes to FlagAction, which opens home or the premium screen.
 */
class SplashProceedState(@JvmField val flag: Boolean) : SplashState()

/**
 * Opens onboarding.
 */
object SplashPrimaryState : SplashState()

/**
 * Opens the premium plan screen.
 */
object SplashSecondaryState : SplashState()
