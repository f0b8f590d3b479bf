/*
 * Runs onboarding as a two-destination NavHost. The survey destination lists surveyServices and
 * lets the user pick one; when its state's goNext changes, it navigates to the walkthrough route
 * with the chosen key as the argument. The walkthrough shows the view model's steps in a
 * HorizontalPager, each page holding a before and an after image read from assets. Both
 * destinations share OnboardingColumn, whose Continue button either advances the page or marks the
 * walkthrough done, and an effect keyed on shouldGoNext then runs LaunchHomeAction with a finish
 * callback. The UI states are cast to concrete types, so the view models must emit
 * OnboardingUiState and WalkthroughUiState.
 */
package ixvelio.app.remove.screen.onboarding

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.onboarding2.LaunchHomeAction
import app.onboarding2.OnboardingUiState
import app.onboarding2.OnboardingViewModel
import app.onboarding2.ServiceSelectionJob
import app.onboarding2.SurveyViewModel
import app.onboarding2.WalkthroughData
import app.onboarding2.WalkthroughLaunchLogger
import app.onboarding2.WalkthroughUiState
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import androidx.core.os.bundleOf
import ixvelio.app.remove.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Service keys offered by the survey, in display order; the chosen key becomes the {service}
 * argument of the walkthrough route.
 */
private val surveyServices = listOf(
    "remove_object" to R.string.onboarding_walkthrough_remove_objects_prompt1,
    "remove_background" to R.string.onboarding_walkthrough_remove_bg_prompt1,
    "enhance_image" to R.string.onboarding_walkthrough_enhance_prompt1,
    "anime" to R.string.onboarding_walkthrough_anime_prompt1,
)

/** Onboarding: the survey picks a service, its walkthrough shows the steps, the last one opens home. */
@Suppress("UNCHECKED_CAST")
@Composable
fun OnboardingPage(activity: OnboardingActivity) {
    val navController = rememberNavController()
    NavHost(navController, startDestination = "survey") {
        composable("survey") {
            val viewModel = koinViewModel<SurveyViewModel>()
            val state = viewModel.uiState.collectAsState()
            val uiState = state.value as OnboardingUiState
            // Keyed on goNext, the effect restarts each time the flag changes; its lambda
            // navigates with the selected service substituted into the route, for example
            // walkthrough/anime.
            LaunchedEffect(uiState.goNext, block = ServiceSelectionJob(uiState.goNext, viewModel, { service: Any? ->
                navController.navigate("walkthrough/$service")
            }, state, null) as suspend CoroutineScope.() -> Unit)
            // Continue is enabled only once a service is selected; both its click and each row
            // click replace uiState with a copy from OnboardingUiState.copy, which the effect
            // above and the row highlighting read back.
            OnboardingColumn(stringResource(R.string.onboarding_survey_title), {
                viewModel.uiState.value = OnboardingUiState.copy(uiState, null, true, 1)
            }, uiState.selectedService != null) {
                surveyServices.forEach { (service, title) ->
                    val selected = service == uiState.selectedService
                    Text(
                        stringResource(title),
                        Modifier.fillMaxWidth()
                            .background(if (selected) Color(0xFF6A3DE8) else Color(0xFFF1F1F4), RoundedCornerShape(12.dp))
                            .clickable { viewModel.uiState.value = OnboardingUiState.copy(uiState, service, false, 2) }
                            .padding(16.dp),
                        color = if (selected) Color.White else Color.Black
                    )
                }
            }
        }
        composable("walkthrough/{service}") {
            val viewModel = koinViewModel<OnboardingViewModel>()
            val uiState by viewModel.uiState.collectAsState()
            val state = uiState as WalkthroughUiState
            val steps = state.walkthroughData as List<WalkthroughData>
            // The pager's page count follows steps.size.
            val pagerState = rememberPagerState { steps.size }
            val scope = rememberCoroutineScope()
            // Restarts on every page change and passes the pager state to the logger.
            LaunchedEffect(pagerState.currentPage, block = WalkthroughLaunchLogger(pagerState, null) as suspend CoroutineScope.() -> Unit)
            LaunchedEffect(state.shouldGoNext, block = LaunchHomeAction(state.shouldGoNext, activity, { activity.finish() }, null) as suspend CoroutineScope.() -> Unit)
            // The title follows the pager: it shows the current step's title resource.
            OnboardingColumn(stringResource(steps[pagerState.currentPage].title), {
                // Logged before the branch, so the last page's Continue is recorded too; the step
                // label is zero-based, for example step_0 for the first page.
                Firebase.analytics.logEvent("ONBOARD_WALKTHROUGH_CLICK_NEXT", bundleOf("step" to "step_${pagerState.currentPage}"))
                // Example with three steps: on pages 0 and 1, Continue scrolls forward; on page 2
                // the state is replaced with shouldGoNext set to true, which restarts the
                // LaunchHomeAction effect.
                if (pagerState.currentPage < steps.size - 1) {
                    scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                } else {
                    viewModel.uiState.value = WalkthroughUiState(steps, state.service, true)
                }
            }, true) {
                // weight(1f) makes the pager fill the height left between the title and the
                // Continue button.
                HorizontalPager(pagerState, Modifier.weight(1f)) { page ->
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        listOf(steps[page].beforeImagePath, steps[page].afterImagePath).forEach { path ->
                            val bitmap = remember(path) { activity.assets.open(path).use(BitmapFactory::decodeStream) }
                            Image(bitmap.asImageBitmap(), null, Modifier.weight(1f))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shared layout for both destinations: the title, then the caller's content, then a full-width
 * Continue button whose click and enabled flag come from the caller.
 */
@Composable
private fun OnboardingColumn(title: String, onContinue: () -> Unit, enabled: Boolean, content: @Composable ColumnScope.() -> Unit) {
    Column(
        Modifier.fillMaxSize().background(Color.White).systemBarsPadding().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(title, fontSize = 22.sp, color = Color.Black)
        content()
        Button(onContinue, Modifier.fillMaxWidth(), enabled = enabled) {
            Text(stringResource(R.string.onboarding_button_continue))
        }
    }
}
