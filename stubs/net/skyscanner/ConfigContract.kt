// Stand-in: the flights app's config contract, another app's code that can't be had here.
package net.skyscanner.flights.config.contract.model

interface ConfigContract
