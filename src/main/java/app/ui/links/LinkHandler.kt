package app.ui.links

import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager

/** Registers ad-measurement sources and triggers with the device's measurement service. */
class LinkHandler(val client: MeasurementManager)
