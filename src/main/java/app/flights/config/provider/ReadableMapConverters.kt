/*
 * Converts React Native ReadableMap payloads into native flight models for the booking survey and
 * for search setup. getPqsSurveyBundle nests the conversions, reading bookingItem through
 * toBookingItemV3 and that map's agent through toAgent. getSearchConfig builds a return trip and
 * parses its dates with parseSkyDate. Missing required keys throw instead of producing partial
 * models.
 */
package app.flights.config.provider

import com.facebook.react.bridge.ReadableMap
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import net.skyscanner.flights.dayviewlegacy.contract.SearchConfig
import net.skyscanner.flights.dayviewlegacy.contract.SearchConfigLeg
import net.skyscanner.flights.dayviewlegacy.contract.models.CabinClass
import net.skyscanner.flights.dayviewlegacy.contract.models.Place
import net.skyscanner.flights.dayviewlegacy.contract.models.PlaceType
import net.skyscanner.flights.dayviewlegacy.contract.models.SkyDate
import net.skyscanner.flights.dayviewlegacy.contract.models.SkyDateType
import net.skyscanner.flights.dayviewlegacy.contract.models.TripType
import net.skyscanner.go.bookingdetails.fragment.PQSBookingExperienceSurveyFragmentParams
import net.skyscanner.go.pqssurvey.activity.PqsSurveyActivityBundle
import net.skyscanner.go.sdk.flightssdk.model.Agent
import net.skyscanner.go.sdk.flightssdk.model.enums.BookingItemPollingStatus
import net.skyscanner.go.sdk.flightssdk.model.flightspricesv3.BookingItemV3

/**
 * Numbers arrive as doubles, so rating narrows to Float and feedbackCount truncates to Long.
 */
fun ReadableMap.toAgent() =
    Agent(
        this.getString("id")!!,
        this.getString("name"),
        null,
        true,
        this.getDouble("rating").toFloat(),
        this.getDouble("feedbackCount").toLong(),
        Agent.RatingStatus.RATING_STATUS_UNDEFINED,
        this.getBoolean("isCarrier")
    )

/**
 * Price is null when its key is absent, and every field other than agent, price and quoteAge is a
 * fixed default.
 */
fun ReadableMap.toBookingItemV3() =
    BookingItemV3(
        this.getMap("agent")!!.toAgent(),
        if (hasKey("price")) this.getDouble("price") else null,
        BookingItemPollingStatus.UNKNOWN,
        null,
        emptyList(),
        false,
        false,
        BookingItemV3.TransferProtection.UNKNOWN,
        this.getInt("quoteAge"),
        null
    )

/**
 * A missing bookingItem throws, searchTimeMillis alone is optional, and the timings are truncated
 * from double milliseconds to Long.
 */
fun ReadableMap.getPqsSurveyBundle() =
    PqsSurveyActivityBundle(
        PQSBookingExperienceSurveyFragmentParams(
        this.getMap("bookingItem")!!.toBookingItemV3(),
        this.getDouble("redirectTimeMillis").toLong(),
        if (this.hasKey("searchTimeMillis")) this.getDouble("searchTimeMillis").toLong() else null,
        this.getDouble("timeSpentOnBookingSiteMillis").toLong(),
        this.getBoolean("customTabsFound")
    )
)

fun parseSkyDate(date: String): SkyDate {
    // Trailing empty pieces are dropped, so an empty string gives zero parts and fails the check
    // below.
    val p: Array<String> = date.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    require(p.size == 3) { String.format("Invalid date format: %s", date) }
    val year: Int = Integer.parseInt(p[0])
    val month: Int = Integer.parseInt(p[1])
    val day: Int = Integer.parseInt(p[2])
    val calendar = GregorianCalendar(TimeZone.getTimeZone("UTC"))
    // Seeding with the epoch in UTC zeroes the time fields, giving midnight UTC; Calendar months
    // are zero-based, so month 7 is set as 6.
    calendar.setTime(Date(0))
    calendar.set(year, month - 1, day)
    return SkyDate(calendar.getTime(), SkyDateType.DAY)
}

fun ReadableMap.getSearchConfig(): SearchConfig {
    val originPlace  = Place( this.getString("originId") ?: "",  this.getString("originName") ?: "",
        this.getString("originNameLocale") ?: "", PlaceType.CITY
    )
    val destinationPlace = Place( this.getString("destinationId") ?: "",this.getString("destinationName") ?: "",
        this.getString("destinationNameLocale") ?: "",PlaceType.CITY
    )
    // A missing date key becomes an empty string, which parseSkyDate rejects with
    // IllegalArgumentException.
    val outboundDate  = parseSkyDate(this.getString("outboundDate") ?: "")
    val inboundDate  = parseSkyDate(this.getString("inboundDate") ?: "")

    val outboundLeg = SearchConfigLeg(originPlace, destinationPlace, outboundDate)
    // The inbound leg reverses the places, and both places are typed CITY whatever their ids.
    val inboundLeg = SearchConfigLeg(destinationPlace, originPlace, inboundDate)

    // The trip type, the counts 1, 0, 0 and the economy cabin are fixed.
    return SearchConfig.newInstance(listOf(outboundLeg, inboundLeg),
        TripType.RETURN,  1, 0, 0, CabinClass.ECONOMY);
}
