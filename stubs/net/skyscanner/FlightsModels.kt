// Stand-in: the flights app's search models, another app's code that can't be had here.
package net.skyscanner.flights.dayviewlegacy.contract.models

import java.util.Date

enum class CabinClass { ECONOMY }

enum class PlaceType { CITY }

enum class SkyDateType { DAY }

enum class TripType { RETURN }

data class Place(val id: String, val name: String, val localizedName: String, val type: PlaceType)

data class SkyDate(val date: Date, val type: SkyDateType)
