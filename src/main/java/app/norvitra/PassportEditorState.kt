package app.norvitra

/** The editor's picks and placements, as a back press compares them with the saved ones. */
typealias PassportEditorState = NorviTraEditorState
