package settings

/** The editor settings' view model (the super-erase switch), under the name Koin registers it by. */
typealias SettingsViewModel = ixvelio.app.remove.screen.setting.PendingShapeAction
