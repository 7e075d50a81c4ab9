/*
 * Anko UI base that gives every subclass one shared toolbar id.
 */
package id.co.melmeria.user.ppob.commons.base

import id.co.melmeria.user.ppob.R

import org.jetbrains.anko.AnkoComponent

abstract class BasePpobUI<T> : AnkoComponent<T> {
    val toolbarId = R.id.toolbar_id
}
