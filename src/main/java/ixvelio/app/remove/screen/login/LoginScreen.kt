/*
 * Renders sign-in as one column driven by two state flows. The activity's view model supplies
 * uiStateFlow, whose loading and failure flags control the provider buttons. An
 * EmailSignInViewModel supplies the e-mail link state. Every provider button first calls
 * resetState, so an earlier failure message clears before the new attempt. All buttons are
 * disabled while a provider sign-in is loading. The address typed into the e-mail field is trimmed
 * before it reaches the e-mail view model.
 */
package ixvelio.app.remove.screen.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import ixvelio.app.remove.R
import kotlinx.coroutines.launch
import login.ViewModelContext
import login.signInWithProvider
import signin.EmailSignInViewModel
import zo.EventDispatcher

/**
 * The sign-in buttons. Google returns to LoginActivity.onActivityResult with request code 1, Facebook
 * through the view model's callbackManager; the e-mail field sends a sign-in link.
 */
@Composable
fun LoginScreen(activity: LoginActivity) {
    val viewModel = activity.viewModel
    val state by viewModel.uiStateFlow.collectAsState()
    // ViewModelProvider scoped to the activity returns the same EmailSignInViewModel across
    // recompositions and configuration changes; remember only saves repeating the lookup on each
    // recomposition.
    val emailViewModel = remember { ViewModelProvider(activity)[EmailSignInViewModel::class.java] }
    val emailState by emailViewModel.state.collectAsState()
    // rememberSaveable keeps the typed address across configuration changes such as rotation, not
    // only across recompositions.
    var email by rememberSaveable { mutableStateOf("") }
    val keyboard = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.login_title), fontSize = 24.sp)
        if (state.isLoading) {
            CircularProgressIndicator()
        }
        if (state.isLoginFailed) {
            Text(stringResource(R.string.login_failed), color = Color(0xFFD32F2F))
        }
        // The Google client is built on each tap from these options; requestIdToken and
        // requestEmail decide what the result intent carries back to the activity.
        Button(modifier = Modifier.fillMaxWidth(), enabled = !state.isLoading, onClick = {
            viewModel.resetState()
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build()
            activity.startActivityForResult(GoogleSignIn.getClient(activity, options).signInIntent, 1)
        }) { Text(stringResource(R.string.login_with_google)) }
        // The callback is registered on the view model's callbackManager before
        // logInWithReadPermissions, so the result the activity forwards to that manager reaches
        // the view model; the requested permissions are email and public_profile.
        Button(modifier = Modifier.fillMaxWidth(), enabled = !state.isLoading, onClick = {
            viewModel.resetState()
            LoginManager.getInstance().registerCallback(viewModel.callbackManager, ViewModelContext(viewModel, activity))
            LoginManager.getInstance().logInWithReadPermissions(
                activity, viewModel.callbackManager, listOf("email", "public_profile")
            )
        }) { Text(stringResource(R.string.login_with_facebook)) }
        // Launched in viewModelScope, so the provider sign-in keeps running if this composable
        // leaves composition, and is cancelled only when the view model is cleared.
        Button(modifier = Modifier.fillMaxWidth(), enabled = !state.isLoading, onClick = {
            viewModel.resetState()
            viewModel.viewModelScope.launch { viewModel.signInWithProvider(activity) }
        }) { Text(stringResource(R.string.login_with_apple)) }
        OutlinedTextField(value = email, onValueChange = { email = it }, singleLine = true,
            label = { Text(stringResource(R.string.login_email_hint)) },
            modifier = Modifier.fillMaxWidth().onFocusChanged { EventDispatcher(keyboard, 17)(it) })
        // Disabled while a provider sign-in loads, while a link is being sent, or for blank input
        // (whitespace only counts as blank), so a second send can't start mid-request.
        Button(modifier = Modifier.fillMaxWidth(), enabled = !state.isLoading && !emailState.isSending && email.isNotBlank(), onClick = {
            EventDispatcher(emailViewModel, 18)(email.trim())
        }) { Text(stringResource(R.string.login_send_link)) }
        // Shown once the e-mail view model reports the link as sent.
        if (emailState.isLinkSent) {
            Text(stringResource(R.string.login_link_sent))
        }
        if (emailState.isError) {
            // When the view model supplies no errorMessage, the generic failure text is shown
            // instead.
            Text(emailState.errorMessage ?: stringResource(R.string.login_failed), color = Color(0xFFD32F2F))
        }
    }
}
