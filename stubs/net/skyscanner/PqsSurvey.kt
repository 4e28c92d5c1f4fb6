// Stand-in: the flights app's survey screen arguments, another app's code that can't be had here.
package net.skyscanner.go.bookingdetails.fragment

import net.skyscanner.go.sdk.flightssdk.model.flightspricesv3.BookingItemV3

data class PQSBookingExperienceSurveyFragmentParams(
    val bookingItem: BookingItemV3,
    val redirectTimeMillis: Long,
    val searchTimeMillis: Long?,
    val timeSpentOnBookingSiteMillis: Long,
    val customTabsFound: Boolean
)
