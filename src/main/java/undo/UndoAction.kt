package undo

/** An action the editor keeps to run later (after the premium screen returns paid). */
typealias UndoAction = () -> @JvmWildcard Any?
