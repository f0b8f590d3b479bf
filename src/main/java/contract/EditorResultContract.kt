package contract

import androidx.activity.result.contract.ActivityResultContracts

/** The layer editor starts its pickers and tools for a plain activity result. */
typealias EditorResultContract = ActivityResultContracts.StartActivityForResult
