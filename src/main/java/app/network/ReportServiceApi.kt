/*
 * Declares an interface without members; any class can implement it freely.
 */
package app.network

interface ReportServiceApi
