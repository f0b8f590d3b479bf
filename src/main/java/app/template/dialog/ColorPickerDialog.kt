package app.template.dialog

/**
 * The name a dialog's analytics events start with: the screen that opened it ("RESIZE",
 * "TEMPLATE"), so each dialog event tells where it came from.
 */
class ColorPickerDialog(val tag: String)
