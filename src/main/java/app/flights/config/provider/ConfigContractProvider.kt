/*
 * Declares a functional interface, so a lambda can supply a ConfigContract on demand.
 */
package app.flights.config.provider

import net.skyscanner.flights.config.contract.model.ConfigContract

fun interface ConfigContractProvider {
    fun getConfigContract(): ConfigContract
}
