/*
 * Names both the Koin property and the uri query parameter.
 */
package id.co.melmeria.user.ppob.commons.util

const val ALLOW_PUT = "allow_put"
