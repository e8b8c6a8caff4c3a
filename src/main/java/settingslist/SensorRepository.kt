package settingslist

/** One entry of a settings list: a row model and the layout it is shown with. */
typealias SensorRepository = adapter.SensorRepository
