/*
 * Suspends until 48 hours past the provider's timestamp, measured against elapsed time, then
 * updates license state with true.
 */
package app.license2

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

suspend fun LicenseCheckerImpl.scheduleRecheck() {
    val recheckTime = provider.timestamp() + TimeUnit.HOURS.toMillis(48) - timeRepository.elapsedMillis
    delay(recheckTime)
    licenseStateRepository.update(true)
}
