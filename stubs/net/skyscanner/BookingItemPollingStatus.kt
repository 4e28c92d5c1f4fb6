// Stand-in: the flights SDK's polling status, another app's code that can't be had here.
package net.skyscanner.go.sdk.flightssdk.model.enums

enum class BookingItemPollingStatus { UNKNOWN }
