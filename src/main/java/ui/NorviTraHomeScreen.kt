/*
 * Compose UI of the passport home: a top bar with back, PRO and settings buttons, a header with a
 * See all link, and a list of at most HOME_TEMPLATE_COUNT templates collected from the view
 * model's StateFlow. Each row is a tappable card that hands its template to onTemplateSelected.
 * The button callbacks are invoked and their results ignored. A logging effect runs when the
 * screen first composes.
 */
package ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ixvelio.app.remove.R
import ixvelio.app.remove.norvitra.data.PassportTemplate
import passporthome.NorviTraHomeViewModel
import app.milevio.HomepageLogger
import kotlinx.coroutines.CoroutineScope
import utils.makeStatusBarTransparent as transparentStatusBar

/**
 * Plain-function form of the imported Activity extension, aliased on import so this name can be
 * reused here.
 */
fun makeStatusBarTransparent(activity: Activity) = activity.transparentStatusBar()

/** How many templates the home shows before "See all". */
const val HOME_TEMPLATE_COUNT = 6

/** The passport home: top bar, the first templates and "See all"; a tapped template goes to onTemplateSelected. */
@Composable
fun NorviTraHomeScreen(
    viewModel: NorviTraHomeViewModel,
    onSeeAll: () -> Unit,
    onTemplateSelected: (PassportTemplate) -> Unit,
    onPro: () -> Any?,
    onSetting: () -> Any?,
    onBack: () -> Any?,
) {
    // Recomposes whenever the view model emits a new template list.
    val templates by viewModel.templates.collectAsState()
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, HomepageLogger(2, null) as suspend CoroutineScope.() -> Unit)
    Column(Modifier.fillMaxSize().background(Color.White).statusBarsPadding()) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { onBack() }) { Text("<", color = Color.Black) }
            // The title takes the remaining width so the three buttons stay pinned at the right
            // end.
            Text(
                stringResource(R.string.id_photos_title),
                Modifier.weight(1f),
                color = Color.Black,
                fontSize = 18.sp,
            )
            TextButton(onClick = { onPro() }) { Text("PRO", color = Color(0xFFE0A000)) }
            TextButton(onClick = { onSetting() }) { Text(stringResource(R.string.passport_settings), color = Color.Black) }
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.passport_templates), Modifier.weight(1f), color = Color.Black, fontSize = 16.sp)
            TextButton(onClick = onSeeAll) { Text(stringResource(R.string.passport_see_all), color = Color(0xFF1565C0)) }
        }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(horizontal = 16.dp)) {
            // take returns the whole list when it has fewer than six items, and an empty list
            // shows no rows.
            items(templates.take(HOME_TEMPLATE_COUNT)) { template ->
                PassportTemplateRow(template, onTemplateSelected)
            }
        }
    }
}

@Composable
fun PassportTemplateRow(template: PassportTemplate, onTemplateSelected: (PassportTemplate) -> Unit) {
    Column(
        Modifier.fillMaxWidth()
            .background(Color(0xFFF1F3F6))
            .clickable { onTemplateSelected(template) }
            .padding(12.dp),
    ) {
        // A null country is shown as an empty string, so the row still shows the flag followed by
        // a space.
        Text(template.nationFlag + " " + (template.country ?: ""), color = Color.Black, fontSize = 15.sp)
        Text(template.documentType + "  " + template.sizeText, color = Color.DarkGray, fontSize = 13.sp)
    }
}
