package app.ui.links

import measurement.MeasurementClient

/** Registers ad-measurement sources and triggers with the device's measurement service. */
class LinkHandler(val client: MeasurementClient)
