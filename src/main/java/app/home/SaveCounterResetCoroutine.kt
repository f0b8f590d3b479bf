/*
 * Resets the daily save counter at startup. It syncs the clock, reads the stored SaveCounter from
 * the DataStore through two PrefsMappedFlow steps, and writes a zeroed counter stamped with the
 * current time when the stored day is 0 or a different day.
 */
package app.home

import ixvelio.app.remove.data.SaveCounter
import util.SnapEditPrefs
import prefs.PrefsMappedFlow
import core.AppContext
import app.util.AppUtils
import app.media.dataStore
import kotlinx.coroutines.flow.first

class SaveCounterResetCoroutine(
	val packageInfoRepository: SaveCounterManager,
) {
	suspend fun run() {
		packageInfoRepository.timeSource.clock.sync()
		val context = AppContext.get()
		val savedCounterFlow = PrefsMappedFlow(context.dataStore.data, 1)
		val timestampFlow = PrefsMappedFlow(savedCounterFlow, 2)
		val savedCounter = timestampFlow.first()
		// Falls back to the device clock when the time source returns null.
		val now = packageInfoRepository.timeSource.getCurrentTime() ?: System.currentTimeMillis()
		// Start a fresh counter when none is stored yet or the stored day has passed
		if (savedCounter.day == 0L || !AppUtils.isSameDay(now, savedCounter.day)) {
			val newCounter = SaveCounter(now, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
			SnapEditPrefs.saveCounter(newCounter)
		}
	}
}
