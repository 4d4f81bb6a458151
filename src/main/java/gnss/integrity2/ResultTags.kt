/*
 * Converts integer codes from three external code sets into short string tags for event reporting;
 * each function tests the constants in order, returns the tag of the first match and throws
 * IllegalStateException for any code that matches none.
 */
package gnss.integrity2

import location.spoofcache.DecisionOrigins
import gnss.timer.TimerId
import zaldadex.SpoofRadioOutcomeCodes

/**
 * Comparison goes through sameCode rather than ==, so whatever equality that helper defines
 * decides the match; a code matching two constants gets the earlier branch's tag.
 */
public fun radioTag(code: Int): String = when {
  SpoofRadioOutcomeCodes.sameCode(code, SpoofRadioOutcomeCodes.code1) -> "t112"
  SpoofRadioOutcomeCodes.sameCode(code, SpoofRadioOutcomeCodes.code2) -> "t199"
  SpoofRadioOutcomeCodes.sameCode(code, SpoofRadioOutcomeCodes.code3) -> "t018"
  SpoofRadioOutcomeCodes.sameCode(code, SpoofRadioOutcomeCodes.code4) -> "t086"
  SpoofRadioOutcomeCodes.sameCode(code, SpoofRadioOutcomeCodes.code5) -> "t289"
  SpoofRadioOutcomeCodes.sameCode(code, SpoofRadioOutcomeCodes.code6) -> "t097"
  else -> throw IllegalStateException()
}

/**
 * Accepts only the two TimerId values; any other integer throws.
 */
public fun httpTag(code: Int): String = when {
  TimerId.isSame(code, TimerId.secondary) -> "t296"
  TimerId.isSame(code, TimerId.primary) -> "t267"
  else -> throw IllegalStateException()
}

public fun verdictTag(code: Int): String = when {
  DecisionOrigins.isSameOrigin(code, DecisionOrigins.initialOrigin) -> "t002"
  DecisionOrigins.isSameOrigin(code, DecisionOrigins.cachedOrigin) -> "t238"
  DecisionOrigins.isSameOrigin(code, DecisionOrigins.fallbackOrigin) -> "t257"
  DecisionOrigins.isSameOrigin(code, DecisionOrigins.freshOrigin) -> "t178"
  DecisionOrigins.isSameOrigin(code, DecisionOrigins.refreshOrigin) -> "t094"
  DecisionOrigins.isSameOrigin(code, DecisionOrigins.revalidatedOrigin) -> "t259"
  DecisionOrigins.isSameOrigin(code, DecisionOrigins.rejectedOrigin) -> "t295"
  else -> throw IllegalStateException()
}
