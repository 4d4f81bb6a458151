package app.local

// Saved place location types that get a launcher shortcut
val locationTypes = listOf(0, 1)

// Shortcut rank for each location type
val rankByLocationType =
    hashMapOf(0 to 1, 1 to 0)
