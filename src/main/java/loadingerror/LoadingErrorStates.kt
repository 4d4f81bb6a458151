package loadingerror

import ir.obredex.domain.entity.LoadingErrorTypeEntity
import loading.LoadingState

/**
 * The screen-side state of a loading/error type: the two enums hold the same four values.
 */
fun LoadingErrorTypeEntity.toErrorState(): LoadingState = LoadingState.valueOf(name)
