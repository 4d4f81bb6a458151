/*
 * Final empty subclass adding nothing to what BaseDefaults supplies.
 */
package ext;

public final class ExtDefaults extends BaseDefaults {}
