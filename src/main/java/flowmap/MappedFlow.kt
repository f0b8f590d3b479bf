package flowmap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The editor state as the screen reacts to it: the state's error (kind 24), or the state itself. */
class MappedFlow<T>(private val source: Flow<T>, private val kind: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = source.collect { collector.emit(it) }
}
