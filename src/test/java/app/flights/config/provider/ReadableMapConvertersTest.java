/*
 * Exercises the Kotlin converters with JavaOnlyMap input: agents and booking items, the survey
 * bundle with optional search time, a return-trip SearchConfig, and date parsing with its
 * failures. Expected objects are built by constructors and compared with equals, so each test
 * relies on value equality in those model classes. Numeric map values are doubles, and the
 * expectations show them cut toward zero when read as integral fields.
 */
package app.flights.config.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.facebook.react.bridge.JavaOnlyMap;

import java.util.Date;
import java.util.List;

import net.skyscanner.flights.dayviewlegacy.contract.SearchConfig;
import net.skyscanner.flights.dayviewlegacy.contract.SearchConfigLeg;
import net.skyscanner.flights.dayviewlegacy.contract.models.CabinClass;
import net.skyscanner.flights.dayviewlegacy.contract.models.Place;
import net.skyscanner.flights.dayviewlegacy.contract.models.PlaceType;
import net.skyscanner.flights.dayviewlegacy.contract.models.SkyDate;
import net.skyscanner.flights.dayviewlegacy.contract.models.SkyDateType;
import net.skyscanner.flights.dayviewlegacy.contract.models.TripType;
import net.skyscanner.go.bookingdetails.fragment.PQSBookingExperienceSurveyFragmentParams;
import net.skyscanner.go.sdk.flightssdk.model.Agent;
import net.skyscanner.go.sdk.flightssdk.model.enums.BookingItemPollingStatus;
import net.skyscanner.go.sdk.flightssdk.model.flightspricesv3.BookingItemV3;

import org.junit.Test;

public class ReadableMapConvertersTest {

  /**
   * The count here is 12 while agentMap supplies 12.9, so the first assertion expects toAgent to
   * drop the fraction.
   */
  private static final Agent AGENT = new Agent("ag1", "Air", null, true, 4.5f, 12L,
      Agent.RatingStatus.RATING_STATUS_UNDEFINED, true);

  private static JavaOnlyMap agentMap() {
    return JavaOnlyMap.of("id", "ag1", "name", "Air", "rating", 4.5, "feedbackCount", 12.9,
        "isCarrier", true);
  }

  private static BookingItemV3 bookingItem(Double price) {
    // Only the price varies; the quote age of 30 matches the quoteAge entries in the maps below.
    return new BookingItemV3(AGENT, price, BookingItemPollingStatus.UNKNOWN, null, List.of(),
        false, false, BookingItemV3.TransferProtection.UNKNOWN, 30, null);
  }

  @Test
  public void convertsAgentsAndBookingItems() {
    assertEquals(AGENT, ReadableMapConvertersKt.toAgent(agentMap()));
    assertEquals(bookingItem(99.5), ReadableMapConvertersKt.toBookingItemV3(
        JavaOnlyMap.of("agent", agentMap(), "price", 99.5, "quoteAge", 30)));
    // A missing price key is expected to give a null price, not zero.
    assertEquals(bookingItem(null), ReadableMapConvertersKt.toBookingItemV3(
        JavaOnlyMap.of("agent", agentMap(), "quoteAge", 30)));

    JavaOnlyMap noId = JavaOnlyMap.of("name", "Air", "rating", 4.5, "feedbackCount", 12.0,
        "isCarrier", true);
    // Without an id key the converter is expected to throw NullPointerException rather than build
    // a partial Agent.
    assertThrows(NullPointerException.class, () -> ReadableMapConvertersKt.toAgent(noId));
  }

  @Test
  public void buildsSurveyBundleWithOptionalSearchTime() {
    JavaOnlyMap map = JavaOnlyMap.of(
        "bookingItem", JavaOnlyMap.of("agent", agentMap(), "quoteAge", 30),
        "redirectTimeMillis", 1500.9, "timeSpentOnBookingSiteMillis", 2000.0,
        "customTabsFound", true);

    // 1500.9 and 2000.0 become 1500 and 2000, and searchTimeMillis stays null while its key is
    // absent.
    assertEquals(
        new PQSBookingExperienceSurveyFragmentParams(bookingItem(null), 1500L, null, 2000L, true),
        ReadableMapConvertersKt.getPqsSurveyBundle(map).getParams());
    // The same map is reused, so the second call differs only by this key; 700.2 comes back as
    // 700.
    map.putDouble("searchTimeMillis", 700.2);
    assertEquals(Long.valueOf(700L),
        ReadableMapConvertersKt.getPqsSurveyBundle(map).getParams().getSearchTimeMillis());
  }

  @Test
  public void searchConfigIsReturnTripWithSwappedInboundLeg() {
    SearchConfig config = ReadableMapConvertersKt.getSearchConfig(JavaOnlyMap.of(
        "originId", "LOND", "originName", "London",
        "destinationId", "PARI", "destinationName", "Paris", "destinationNameLocale", "Paris FR",
        "outboundDate", "2024-03-05", "inboundDate", "2024-12-31"));

    Place london = new Place("LOND", "London", "", PlaceType.CITY);
    Place paris = new Place("PARI", "Paris", "Paris FR", PlaceType.CITY);
    // The inbound leg swaps origin and destination, and the trailing arguments expect RETURN, the
    // counts 1, 0 and 0, and ECONOMY.
    assertEquals(SearchConfig.newInstance(List.of(
        new SearchConfigLeg(london, paris, new SkyDate(new Date(1709596800000L), SkyDateType.DAY)),
        new SearchConfigLeg(paris, london, new SkyDate(new Date(1735603200000L), SkyDateType.DAY))),
        TripType.RETURN, 1, 0, 0, CabinClass.ECONOMY), config);
  }

  @Test
  public void parseSkyDateIsMidnightUtcAndRejectsBadDates() {
    // A date without zero padding is accepted and gives the same instant as the outbound date
    // above.
    assertEquals(new Date(1709596800000L),
        ReadableMapConvertersKt.parseSkyDate("2024-3-5").getDate());
    assertThrows(NumberFormatException.class,
        () -> ReadableMapConvertersKt.parseSkyDate("2024-Mar-05"));
    // NumberFormatException extends IllegalArgumentException, so this assertion would also accept
    // a number error.
    assertThrows(IllegalArgumentException.class,
        () -> ReadableMapConvertersKt.parseSkyDate("2024-03"));
  }
}
