package sheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet of options, opened expanded to its content's height. */
open class OptionsBottomSheet : BottomSheetDialogFragment()
