/*
 * Builds the home screen from state held for the composable's lifetime. A remembered Navigator
 * opens each service row by its key. A remembered premium flag and limited-deal config drive the
 * PRO chip and a single deal check when the screen first composes. An activity-result launcher
 * turns a picked template into the layer editor. Reading toolHelper.bannerState subscribes this
 * composable to it, so each emission recomposes it and asks isDailyLimitReached again for every
 * key in homeServices. Rows keep homeServices' order, below the top bar and the templates card.
 */
package ixvelio.app.remove.screen.home

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import home.IntentHandler
import home.Navigator
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.home.service.model.HomeServiceItem
import app.core.AppLauncher
import ixvelio.app.remove.base.ContainerFragmentActivity
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListFragment
import app.imagesave.AppConfig
import premium.ScreenMode
import ixvelio.app.remove.screen.setting.SettingActivity
import util.SnapEditPrefs

/** The services home offers, by the service keys the pickers and tools route on. */
private val homeServices = listOf(
    "remove_object" to R.string.service_remove_object_title,
    "remove_background" to R.string.service_remove_background_title,
    "enhance_image" to R.string.service_enhance_title,
    "anime" to R.string.service_anime_title,
    "sky_wizard" to R.string.service_sky_wizard_title,
    "passport_maker" to R.string.home_all_tool_passport_maker,
    "passport" to R.string.id_photos_title,
    "restoration" to R.string.service_restoration_title,
    "remove_text" to R.string.service_remove_text_title,
    "remove_wire" to R.string.service_remove_wire_title,
    "enhance_video" to R.string.service_enhance_video_title,
    "editor" to R.string.service_editor_title,
)

/** The home screen: a top bar with the PRO entry, then one row per service, marked LIMIT once today's free saves are used. */
@Composable
fun HomeContent(activity: HomeComposeActivity) {
    // Remembered, so one Navigator serves every recomposition; every service row's click goes to
    // its openService with that row's key.
    val navigator = remember { Navigator(activity, IntentHandler()) }
    // Cached by remember, so the PRO chip reflects the subscription state from when home was first
    // composed, not later changes while it stays composed.
    val isPremium = remember { SnapEditPrefs.isSubscriptionValid() }
    // May be null; each use below goes through a safe call compared with true, so a null config
    // behaves as no deal.
    val deal = remember { AppConfig.getLimitedDealConfig() }
    // Keyed on Unit, the effect runs once when the screen enters composition and is not repeated
    // on recomposition.
    LaunchedEffect(Unit) {
        // The deal opens the premium screen's limited-deal mode once a day (never for a subscriber).
        if (deal?.shouldShowLimitedDealPopup() == true) {
            activity.startActivity(AppLauncher.createPremiumPlanIntent(activity, "limited_deal_popup", ScreenMode.LIMITED_DEAL, 8))
        }
    }
    // Result of the template list: with no result data or no selectedTemplate extra, for example
    // when the user backs out, the callback returns early and nothing opens.
    val templatePick = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val template = result.data?.getParcelableExtra<Template>("selectedTemplate") ?: return@rememberLauncherForActivityResult
        activity.startActivity(AppLauncher.createLayerEditorIntent(activity, template, false, false))
    }
    // The same label serves every limited row; a service still under its limit gets an empty
    // string, which the row below treats as no badge.
    val limitLabel = stringResource(R.string.home_badge_limit)
        // The save counts change while home stays open: each change redraws the badges.
    activity.toolHelper.bannerState.collectAsState().value
    // One item per homeServices entry, in order. For example, when isDailyLimitReached("anime") is
    // true, only the anime row carries the LIMIT label. The third argument is an empty list for
    // every row.
    val services = homeServices.map { (id, title) ->
        HomeServiceItem(id, stringResource(title), emptyList(), if (activity.toolHelper.isDailyLimitReached(id)) limitLabel else "")
    }
    Column(
        Modifier.fillMaxSize().background(Color.White).systemBarsPadding()
            .verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Image(
                painterResource(R.drawable.ic_menu), stringResource(R.string.setting_title),
                Modifier.clickable { activity.startActivity(Intent(activity, SettingActivity::class.java)) }.size(24.dp)
            )
            // weight(1f) gives the title all the space left between the menu icon and the PRO
            // chip, which pushes the chip to the end of the bar.
            Text(stringResource(R.string.app_name), Modifier.weight(1f), fontSize = 24.sp, fontWeight = FontWeight.Bold)
            // Non-subscribers see the PRO chip; subscribers get only the menu icon and title.
            if (!isPremium) {
                Row(
                    Modifier.background(Color(0xFF6A3DE8), RoundedCornerShape(16.dp)).clickable {
                        // The mode is chosen at tap time, not at composition: an available deal
                        // opens the premium screen in LIMITED_DEAL mode, otherwise in NORMAL mode.
                        val mode = if (deal?.isLimitedDealAvailable() == true) ScreenMode.LIMITED_DEAL else ScreenMode.NORMAL
                        activity.startActivity(AppLauncher.createPremiumPlanIntent(activity, "home_pro_icon", mode, 8))
                    }.padding(horizontal = 12.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painterResource(R.drawable.ic_diamond_magic_fill), null, Modifier.size(20.dp))
                    Text(stringResource(R.string.premium_plan_label_pro), Modifier.padding(start = 7.dp), color = Color.White, fontWeight = FontWeight.Bold)
                }
            }
        }
        Text(
            stringResource(R.string.home_templates_title),
            Modifier.fillMaxWidth().background(Color(0xFFE8E0FF), RoundedCornerShape(12.dp)).clickable {
                // Launched through templatePick so the result callback above receives the chosen
                // template; the container activity learns which fragment to host from its class
                // name under KEY_FRAGMENT.
                templatePick.launch(Intent(activity, ContainerFragmentActivity::class.java).putExtra("KEY_FRAGMENT", TemplateListFragment::class.java.name))
            }.padding(16.dp),
            color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold
        )
        services.forEach { service ->
            Row(
                Modifier.fillMaxWidth().background(Color(0xFFF1F1F4), RoundedCornerShape(12.dp))
                    .clickable { navigator.openService(service.id) }.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(service.title, Modifier.weight(1f), color = Color.Black, fontSize = 16.sp)
                // An empty badge means the service is under its limit, so no red chip is drawn and
                // the title keeps the full row.
                if (service.badge.isNotEmpty()) {
                    Text(
                        service.badge,
                        Modifier.background(Color(0xFFE53935), RoundedCornerShape(8.dp)).padding(horizontal = 8.dp, vertical = 2.dp),
                        color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
