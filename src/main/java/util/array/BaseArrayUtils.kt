package util.array

/**
 * Base of the array helpers; [PrimitiveArrays] holds the comparisons.
 */
internal abstract class BaseArrayUtils
