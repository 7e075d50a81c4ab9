package id.co.melmeria.user.commons.data.repository

import id.co.melmeria.user.model.TokenH2h

/**
 * Holds the H2H OAuth token used to sign merchant payments.
 */
interface H2hRepository {
    /** The stored token; one with an empty accessToken when none is stored. */
    fun getTokenH2hData(): TokenH2h
}
