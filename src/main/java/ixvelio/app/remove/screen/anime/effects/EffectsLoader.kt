/*
 * Loads all anime effects and turns them into the category list held in uiState9. It sets
 * isLoading, then fetches through EffectsFetcher wrapped in safeCall. On success it groups the
 * effects by category and puts an "all" category first. On error it reports the error code with
 * the LOAD_EFFECTS policy and clears isLoading.
 */
package ixvelio.app.remove.screen.anime.effects

import util.SnapEditPrefs
import core.AppContext
import app.errors.ErrorPolicy
import app.extensions.safeCall
import app.util.orFalse
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult

class EffectsLoader(private val viewModel: EffectsViewModel) {
    suspend fun load() {
        viewModel.uiState9.update { it.copy(isLoading = true) }
        when (val result = safeCall { EffectsFetcher(viewModel).fetch() }) {
            is CustomResult.Success -> {
                val effects = result.data
                // Only effects with a non-empty category and hasV2 true are grouped, and groupBy
                // keeps the order in which categories first appear. For example, V2 effects A(x),
                // B(y), C(x) and D(no category) give [x:[A,C], y:[B]], and then All:[A,B,C,D] is
                // inserted at index 0.
                val categories = effects
                    .filter { !it.category.isNullOrEmpty() && it.hasV2.orFalse() }
                    .groupBy { it.category ?: "" }
                    .map { Category(it.key, it.value) }.toMutableList()
                // The "all" category lists every V2 effect regardless of its category
                categories.add(
                    0,
                    Category(
                        AppContext.get().getString(R.string.anime_category_all),
                        effects.filter { it.hasV2.orFalse() })
                )
                // The first category, which is always "all", becomes selected.
                viewModel.uiState9.update {
                    it.copy(
                        categories = categories,
                        selectedCategory = categories.firstOrNull(),
                        isLoading = false,
                        showGuideline = !SnapEditPrefs.getBooleanPref(
                            AppContext.get(),
                            "SHOWN_ANIME_STYLE_SELECTION_TUTORIAL",
                            false
                        )
                    )
                }
            }

            is CustomResult.Error -> {
                viewModel.sendRequestError(result.errorCode, ErrorPolicy.LOAD_EFFECTS)
                viewModel.uiState9.update { it.copy(isLoading = false) }
            }
            else -> Unit
        }
    }
}
