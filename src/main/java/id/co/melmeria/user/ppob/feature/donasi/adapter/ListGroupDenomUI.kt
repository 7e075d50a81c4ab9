package id.co.melmeria.user.ppob.feature.donasi.adapter

/**
 * A list row with a name and a check mark: the same row the PDAM product list uses.
 */
typealias ListGroupDenomUI = id.co.melmeria.user.ppob.feature.pdam.adapter.ListDenomUI
