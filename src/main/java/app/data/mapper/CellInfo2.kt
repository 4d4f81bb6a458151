/*
 * Holds a cell id and area code, both defaulting to "Undefined".
 */
package app.data.mapper

internal class CellInfo2(val cid: String = "Undefined", val lac: String = "Undefined")
