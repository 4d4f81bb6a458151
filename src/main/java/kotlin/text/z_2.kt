@file:JvmName("z_2")

package kotlin.text

/**
 * Checks whether [s] has the form of a floating-point literal as read by
 * java.lang.Double.parseDouble: optional surrounding whitespace and sign, then a decimal
 * significand with an optional exponent, a hexadecimal significand with a binary exponent,
 * NaN or Infinity, with an optional f/d suffix after a numeric value.
 */
private fun q (s : String) : Boolean {
    var end = s.length - 1
    var start = 0
    // Characters at or below space count as whitespace, as in String.trim, so an empty or
    // all-blank string fails.
    while (start <= end && s[start] <= ' ') start++
    if (start > end) return false
    while (end > start && s[end] <= ' ') end--
    if (s[start] == '+' || s[start] == '-') start++
    if (start > end) return false

    val hex : Boolean
    if (s[start] == '0') {
        val next = start + 1
        if (next > end) return true
        // The or 0x20 lowercases an ASCII letter, so both 0x and 0X start a hex significand. A
        // lone 0 after the sign was already accepted just above.
        if ((s[next].code or 0x20) == 'x'.code) {
            start += 2
            var index = start
            while (index <= end) {
                val ch = s[index]
                // Masking the difference to 16 bits turns negative values into large ones, so a
                // single comparison checks each range. For example, '/' gives 0xffff and is
                // therefore not a digit, and the loop stops at the first character outside 0-9 and
                // a-f.
                if (((ch - '0') and 0xffff) >= 10 && (((ch.code or 0x20) - 'a'.code) and 0xffff) >= 6) break
                index++
            }
            val hasIntegerDigits = start != index
            if (index > end) {
                // a hexadecimal significand needs a binary exponent
                start = -1
            } else {
                val hasFractionDigits : Boolean
                if (s[index] == '.') {
                    index++
                    var fractionEnd = index
                    while (fractionEnd <= end) {
                        val ch = s[fractionEnd]
                        if (((ch - '0') and 0xffff) >= 10 && (((ch.code or 0x20) - 'a'.code) and 0xffff) >= 6) break
                        fractionEnd++
                    }
                    hasFractionDigits = index != fractionEnd
                    index = fractionEnd
                } else {
                    hasFractionDigits = false
                }
                // A hex significand needs a digit on at least one side of the point, so 0x. fails.
                // Because index is past the significand, the exponent check below requires a
                // following p.
                start = if (!hasIntegerDigits && !hasFractionDigits) -1 else index
            }
            if (start == -1 || start > end) return false
            hex = true
        } else {
            hex = false
        }
    } else {
        hex = false
    }

    if (!hex) {
        var index = start
        while (index <= end && ((s[index] - '0') and 0xffff) < 10) index++
        val hasIntegerDigits = start != index
        if (index > end) {
            start = index
        } else {
            val hasFractionDigits : Boolean
            if (s[index] == '.') {
                index++
                start = index
                while (start <= end && ((s[start] - '0') and 0xffff) < 10) start++
                hasFractionDigits = index != start
            } else {
                start = index
                hasFractionDigits = false
            }
            if (!hasIntegerDigits && !hasFractionDigits) {
                // With no digits, the only accepted bodies are NaN (end = start + 2) and Infinity
                // (end = start + 7), matched case-sensitively. On a match, start moves past end so
                // the check below accepts the string.
                val special = when (end) {
                    start + 2 -> "NaN"
                    start + 7 -> "Infinity"
                    else -> null
                }
                start = if (special == null || s.indexOf(special, start, false) != start) -1 else end + 1
            }
        }
        if (start == -1) return false
        if (start > end) return true
    }

    var index = start + 1
    val marker = s[start].code or 0x20
    if (marker != (if (hex) 'p'.code else 'e'.code)) {
        // For a decimal value, anything other than an exponent must be a single f or d as the last
        // character, so 1.5F passes and 1.5x fails. Hex input without p fails here.
        return !hex && (marker == 'f'.code || marker == 'd'.code) && index > end
    }
    if (index > end) return false
    if (s[index] == '+' || s[index] == '-') {
        // After an exponent sign the digits begin two characters past the marker, so 1e- fails.
        index = start + 2
        if (index > end) return false
    }
    while (index <= end && ((s[index] - '0') and 0xffff) < 10) index++
    if (index > end) return true
    // One trailing f or d may follow the exponent, as in 0x1p3d, and any other leftover character
    // fails.
    if (index == end) {
        val suffix = s[index].code or 0x20
        return suffix == 'f'.code || suffix == 'd'.code
    }
    return false
}

/**
 * Any NumberFormatException from parseDouble also becomes null. Values too large to fit are not
 * errors and parse to Infinity.
 */
fun String.toDoubleOrNull () : Double? = try {
    if (q(this))
        java.lang.Double.parseDouble(this)
    else
        null
} catch (e : java.lang.NumberFormatException) {
    null
}

/**
 * parseFloat rounds to float range, so 1e40 gives Infinity rather than null.
 */
fun String.toFloatOrNull () : Float? = try {
    if (q(this))
        java.lang.Float.parseFloat(this)
    else
        null
} catch (e : java.lang.NumberFormatException) {
    null
}
