package data

import datasource.PreferenceSource

/** Where the player's data comes from: its stored settings. */
class MainRepository(val preferences: PreferenceSource)
