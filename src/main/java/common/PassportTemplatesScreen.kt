/*
 * Shows the passport template list in Compose, with a back button, a title and a search field.
 * Typing filters the list by country, and tapping a row passes its template to onTemplateSelected.
 * The file also holds an Intent helper that reads a shared image uri, using the typed
 * getParcelableExtra on API 33 and later and the untyped one on earlier versions.
 */
package common

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import ixvelio.app.remove.R
import ixvelio.app.remove.norvitra.data.PassportTemplate
import passporthome.NorviTraHomeViewModel
import app.milevio.TemplateSelectLogger
import kotlinx.coroutines.CoroutineScope
import ui.PassportTemplateRow

/** The image shared into the app (EXTRA_STREAM), or null. */
@Suppress("DEPRECATION")
fun Intent.getUri(): Uri? =
    if (Build.VERSION.SDK_INT >= 33) getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
    else getParcelableExtra(Intent.EXTRA_STREAM) as? Uri

/** Every template, narrowed by the country typed in the search field. */
@Composable
fun PassportTemplatesScreen(
    viewModel: NorviTraHomeViewModel,
    navController: NavHostController,
    onTemplateSelected: (PassportTemplate) -> Unit,
) {
    // collectAsState recomposes the screen each time the view model's templates flow emits a new
    // list.
    val templates by viewModel.templates.collectAsState()
    // remember keeps the query across recompositions; it starts empty again when the screen leaves
    // composition.
    var query by remember { mutableStateOf("") }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, TemplateSelectLogger(2, null) as suspend CoroutineScope.() -> Unit)
    Column(Modifier.fillMaxSize().background(Color.White)) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // popBackStack returns to the previous destination; on an empty back stack it does
            // nothing.
            TextButton(onClick = { navController.popBackStack() }) { Text("<", color = Color.Black) }
            Text(stringResource(R.string.passport_templates), color = Color.Black, fontSize = 18.sp)
        }
        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            placeholder = { Text(stringResource(R.string.search_country)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )
        // This filter runs again on each recomposition. The query is trimmed and matched as a
        // case-insensitive substring, so " fra " matches "France". An empty query keeps every
        // template, and a null country matches only an empty query.
        val shown = templates.filter { (it.country ?: "").contains(query.trim(), ignoreCase = true) }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(16.dp)) {
            items(shown) { template -> PassportTemplateRow(template, onTemplateSelected) }
        }
    }
}
