package dialog

import androidx.fragment.app.DialogFragment

/** A dialog of options; tapping outside its content closes it. */
open class OptionsDialog : DialogFragment()
