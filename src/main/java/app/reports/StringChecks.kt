package app.reports

/**
 * True for text worth showing: not null and not blank.
 */
fun String?.isValid(): Boolean = !isNullOrBlank()
