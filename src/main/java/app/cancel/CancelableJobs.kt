package app.cancel

/** The jobs a view model started; [cancel] stops all of them when the view model is cleared. */
class CancelableJobs : CancellableGroup()
