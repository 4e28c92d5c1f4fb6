// Stand-in: the flights SDK's booking item, another app's code that can't be had here.
package net.skyscanner.go.sdk.flightssdk.model.flightspricesv3

import net.skyscanner.go.sdk.flightssdk.model.Agent
import net.skyscanner.go.sdk.flightssdk.model.enums.BookingItemPollingStatus

data class BookingItemV3(
    val agent: Agent,
    val price: Double?,
    val status: BookingItemPollingStatus,
    val deepLink: String?,
    val segments: List<Any>,
    val hasRating: Boolean,
    val isDirect: Boolean,
    val transferProtection: TransferProtection,
    val quoteAge: Int,
    val currency: String?
) {
    enum class TransferProtection { UNKNOWN }
}
