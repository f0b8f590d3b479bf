package premium

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The premium plans as a bottom sheet, opened expanded to its content's height. */
open class PlanOptionsSheet : BottomSheetDialogFragment()
