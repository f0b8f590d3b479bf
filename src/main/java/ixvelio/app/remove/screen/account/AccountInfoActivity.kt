/*
 * Shows the email of the current user of the FirebaseAuth instance belonging to the
 * "sign_in_firebase" app, with a back button that closes the screen and a logout button.
 */
package ixvelio.app.remove.screen.account

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.imagesave.SubscriptionManager
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import ixvelio.app.remove.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/** The signed-in user's account; logging out signs out and clears the subscription preferences. */
class AccountInfoActivity : AppCompatActivity() {
    private val subscriptionManager: SubscriptionManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_info)
        val user = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).currentUser
        // A missing user or email shows an empty label.
        findViewById<TextView>(R.id.account_email).text = user?.email.orEmpty()
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_logout).setOnClickListener {
            // The logout runs in lifecycleScope, so it is cancelled if the screen is destroyed
            // first, and the screen closes only after signInFirebase returns.
            lifecycleScope.launch {
                subscriptionManager.signInFirebase()
                finish()
            }
        }
    }
}
