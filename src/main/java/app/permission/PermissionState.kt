/*
 * Location grant levels; NONE marks a result that parseRequestResult did not recognize.
 */
package app.permission

enum class PermissionState { PRECISE, APPROXIMATE, NOT_GRANTED, NONE }
