package app.thumbnails

import analytics.AnalyticsEventArgument
import model.CreditsModel.CreditId
import tracking.AnalyticsService
import javax.inject.Inject

/** Reports what the user does with the preview's thumbnails to the analytics service. */
class AnalyticsSink @Inject constructor(private val analyticsService: AnalyticsService) {
    /** A thumbnail was tapped: the remix and its place in the row. */
    fun thumbnailClicked(creditId: CreditId, position: Int) {
        analyticsService.log(
            "preview_thumbnail_click",
            listOf(AnalyticsEventArgument("remix_id", creditId.value), AnalyticsEventArgument("position", position.toString()))
        )
    }
}
