package app.restoration

import ixvelio.app.remove.databinding.LayoutSaveCountBinding
import ixvelio.app.remove.databinding.RestorationBinding

/** The save counter included in the restoration screen, bound as its own layout. */
val RestorationBinding.counterGroup: LayoutSaveCountBinding
    get() = LayoutSaveCountBinding.bind(saveCountGroup)
