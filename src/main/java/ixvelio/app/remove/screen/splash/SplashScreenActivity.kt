/*
 * Sets up the launcher screen: it inflates and shows the splash layout, then starts four
 * coroutines in the activity's lifecycle scope. The session counter runs on the IO dispatcher; the
 * session check, the wait for the initial state and the startup sequence run on the scope's main
 * dispatcher. They run concurrently, onCreate waits for none of them, and all are cancelled with
 * the lifecycle scope when the activity is destroyed.
 */
package ixvelio.app.remove.screen.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.startup.AwaitInitialState
import app.startup.SessionCheck
import app.startup.SessionCounterCoroutine
import app.startup.StartupSequence
import app.startup.StartupViewModel
import ixvelio.app.remove.databinding.ActivitySplashBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The launcher: shows the splash with its loading progress and counts the session. */
class SplashScreenActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before anything reads it; reading it earlier throws.
     */
    lateinit var binding: ActivitySplashBinding
    val viewModel: StartupViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the coroutines start, since they receive this activity and
        // may touch its views.
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(Dispatchers.IO, block = SessionCounterCoroutine(2, null) as suspend CoroutineScope.() -> Unit)
        // The startup sequence ends in a SplashState, which routes to onboarding, premium or home.
        lifecycleScope.launch { SessionCheck(this@SplashScreenActivity).run() }
        lifecycleScope.launch { AwaitInitialState(this@SplashScreenActivity).run() }
        lifecycleScope.launch { StartupSequence(viewModel, this@SplashScreenActivity).run() }
    }
}
