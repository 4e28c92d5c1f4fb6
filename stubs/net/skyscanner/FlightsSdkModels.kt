// Stand-in: the flights SDK's booking models, another app's code that can't be had here.
// Plain holders of what app.flights.config.provider passes in.
package net.skyscanner.go.sdk.flightssdk.model

data class Agent(
    val id: String,
    val name: String?,
    val imageUrl: String?,
    val optimisedForMobile: Boolean,
    val rating: Float,
    val feedbackCount: Long,
    val ratingStatus: RatingStatus,
    val isCarrier: Boolean
) {
    enum class RatingStatus { RATING_STATUS_UNDEFINED }
}
