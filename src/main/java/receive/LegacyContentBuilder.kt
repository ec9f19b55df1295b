package receive

/** The builder for API levels before 31, whose clip and source are set after it is made. */
class LegacyContentBuilder : ContentBuilder(null, 0)
