package app.template.dialog

/** The prefix of a dialog's analytics events: the screen that opened it ("RESIZE", "TEMPLATE"). */
class ColorPickerDialog(val tag: String)
