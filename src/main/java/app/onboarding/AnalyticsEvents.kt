@file:JvmName("AnalyticsEvents")

package app.onboarding

import analytics.BaseAnalyticsLogger

/** Logs the event [name] the first time only (the logger's tracker remembers it). */
fun BaseAnalyticsLogger.logOnce(name: String) {
    BaseAnalyticsLogger.logOnceEvent(this, name, null, 2, null)
}
