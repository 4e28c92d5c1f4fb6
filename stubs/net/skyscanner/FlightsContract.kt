// Stand-in: the flights app's search models, another app's code that can't be had here.
// Plain holders of what app.flights.config.provider passes in.
package net.skyscanner.flights.dayviewlegacy.contract

import net.skyscanner.flights.dayviewlegacy.contract.models.CabinClass
import net.skyscanner.flights.dayviewlegacy.contract.models.Place
import net.skyscanner.flights.dayviewlegacy.contract.models.SkyDate
import net.skyscanner.flights.dayviewlegacy.contract.models.TripType

data class SearchConfigLeg(val origin: Place, val destination: Place, val date: SkyDate)

data class SearchConfig(
    val legs: List<SearchConfigLeg>,
    val tripType: TripType,
    val adults: Int,
    val children: Int,
    val infants: Int,
    val cabinClass: CabinClass
) {
    companion object {
        @JvmStatic
        fun newInstance(legs: List<SearchConfigLeg>, tripType: TripType, adults: Int, children: Int,
                        infants: Int, cabinClass: CabinClass) =
            SearchConfig(legs, tripType, adults, children, infants, cabinClass)
    }
}
