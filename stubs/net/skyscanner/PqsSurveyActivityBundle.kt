// Stand-in: the flights app's survey activity bundle, another app's code that can't be had here.
package net.skyscanner.go.pqssurvey.activity

import net.skyscanner.go.bookingdetails.fragment.PQSBookingExperienceSurveyFragmentParams

data class PqsSurveyActivityBundle(val params: PQSBookingExperienceSurveyFragmentParams)
