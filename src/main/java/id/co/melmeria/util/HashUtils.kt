/*
 * Exposes the user package's HashUtils under this package as well.
 */
package id.co.melmeria.util

typealias HashUtils = id.co.melmeria.user.utils.HashUtils
