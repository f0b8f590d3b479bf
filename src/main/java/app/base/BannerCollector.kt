package app.base

import app.editor.state.AvailableSavingCounter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The saves left today for the view model's own service, from each banner state. */
class BannerCollector(
    private val source: Flow<AvailableSavingCounter>,
    private val viewModel: BaseEditorViewModel,
    val kind: Int,
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        source.collect { collector.emit(it.getCounter(viewModel.title)) }
    }
}
