package app.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of the app's bottom sheets (the daily-limit sheet). */
abstract class BaseBottomSheet : BottomSheetDialogFragment()
