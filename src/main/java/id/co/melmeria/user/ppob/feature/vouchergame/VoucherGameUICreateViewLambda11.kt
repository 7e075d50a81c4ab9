/*
 * Lays out the voucher game screen by recording ConstraintSet connections for views that already
 * exist, through a function object that takes a ConstraintSetBuilder. Views are pinned either to
 * the parent (target id 0) or to a sibling. Most content views copy balanceContainer's start and
 * end, so they share one column inset by space_big on each side. Vertically they form a chain:
 * balanceContainer, textNumberId, voucherGameUI.actv, errorText, viewBarrier, the two cards,
 * textInsufficientBalance, btnNext, the empty-state image and text, and finally spaceFree. The
 * view passed as the last of these connections comes from the network module's resources.
 */
package id.co.melmeria.user.ppob.feature.vouchergame

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import id.co.melmeria.user.ppob.R

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dimen
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder
import org.jetbrains.ankox.constraint.layout._ConstraintLayout

/**
 * Captures the views as constructor fields so the constraint block can refer to them after they
 * are built; as a (ConstraintSetBuilder) -> Unit it can be passed wherever such a block is
 * expected.
 */
internal class VoucherGameUICreateViewLambda11(
  private val constraintLayout: _ConstraintLayout,
  private val viewBackgroundWhite: View,
  private val viewBarrier: View,
  private val balanceContainer: ConstraintLayout,
  private val textNumberId: TextView,
  private val contactImage: ImageView,
  private val errorText: TextView,
  private val productGroupText: CardView,
  private val voucherGroupText: CardView,
  private val textInsufficientBalance: TextView,
  private val btnNext: Button,
  private val progress: ProgressBar,
  private val imageEmptyState: ImageView,
  private val textEmptyState: TextView,
  private val spaceFree: Space,
  private val ankoContext: AnkoContext<*>,
  private val voucherGameUI: VoucherGameUI,
  private val uiContext: AnkoContext<*>
) : (ConstraintSetBuilder) -> Unit {
  /**
   * Each block below adds connections only for the view it names. Vertical order comes from which
   * edge each TOP is attached to, not from the order of the blocks here.
   */
  override operator fun invoke(setBuilder: ConstraintSetBuilder) {
    with(setBuilder) {
      // Target id 0 connects to the parent layout
      viewBackgroundWhite {
        // Only the bottom is anchored here, to viewBarrier's top. When errorText moves viewBarrier
        // down, the bottom of the white background moves with it.
        connect((ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START).of(0), (ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.TOP).of(viewBarrier))
      }

      balanceContainer {
        val startConnection = (ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START).of(0)
        val bigSpace = constraintLayout.dimen(R.dimen.space_big)
        // Start and end both use the space_big margin, so the column is symmetric. Every view that
        // copies balanceContainer's start and end gets this same inset without a margin of its
        // own.
        connect(startConnection.margin(bigSpace), (ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END).of(0).margin(constraintLayout.dimen(R.dimen.space_big)))
      }

      textNumberId {
        // With no margin, textNumberId sits directly under balanceContainer and spans exactly its
        // width.
        connect((ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM).of(balanceContainer), (ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START).of(
            balanceContainer), (ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END).of(
            balanceContainer))
      }

      voucherGameUI.actv {
        // The end goes to contactImage's start, not to balanceContainer's end, so the text field
        // fills the column minus the icon.
        connect((ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM).of(textNumberId), (ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START).of(
            balanceContainer), (ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.START).of(
            contactImage))
      }

      contactImage {
        // Pinning both top and bottom to actv centers the icon vertically on the field. Its end
        // lines up with the column's right edge.
        connect((ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END).of(balanceContainer), (ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.TOP).of(voucherGameUI.actv), (ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM).of(
            voucherGameUI.actv))
      }

      errorText {
        connect((ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM).of(voucherGameUI.actv), (ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START).of(
            balanceContainer), (ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END).of(
            balanceContainer))
      }

      viewBarrier {
        // viewBarrier anchors everything below the input area. The cards chain from it, and
        // viewBackgroundWhite ends at its top.
        connect((ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START).of(0), (ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM).of(errorText))
      }

      productGroupText {
        connect((ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM).of(viewBarrier), (ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START).of(
            balanceContainer), (ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END).of(
            balanceContainer))
      }

      voucherGroupText {
        connect((ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM).of(productGroupText), (ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START).of(
            balanceContainer), (ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END).of(
            balanceContainer))
      }

      textInsufficientBalance {
        connect((ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM).of(voucherGroupText), (ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START).of(
            balanceContainer), (ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END).of(
            balanceContainer))
      }

      btnNext {
        connect((ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM).of(textInsufficientBalance), (ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START).of(
            balanceContainer), (ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END).of(
            balanceContainer))
      }

      progress {
        // Pinning all four edges to btnNext centers the progress bar over the button, so the two
        // occupy the same spot.
        val progressConnections = arrayOf((ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.TOP).of(
            btnNext), (ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START).of(
            btnNext), (ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END).of(
            btnNext), (ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM).of(
            btnNext))
        connect(*progressConnections)
      }

      imageEmptyState {
        // Opposite pairs on both axes center the image in the area between btnNext's bottom and
        // the parent's bottom, across the full parent width.
        val emptyImageConnections = arrayOf((ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM).of(
            btnNext), (ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.BOTTOM).of(0), (ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START).of(0), (ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END).of(0))
        connect(*emptyImageConnections)
      }

      textEmptyState {
        connect((ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM).of(imageEmptyState), (ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START).of(
            balanceContainer), (ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END).of(
            balanceContainer))
      }

      spaceFree {
        val topConnection = (ConstraintSetBuilder.Side.TOP to ConstraintSetBuilder.Side.BOTTOM).of(
            textEmptyState)
        val bigSpace = constraintLayout.dimen(R.dimen.space_big)
        // Top sits space_big below textEmptyState and bottom at the top of pt_img_powered_by, so
        // spaceFree spans the gap above that view across the full width.
        val spaceConnections = arrayOf(topConnection.margin(bigSpace), (ConstraintSetBuilder.Side.START to ConstraintSetBuilder.Side.START).of(0), (ConstraintSetBuilder.Side.END to ConstraintSetBuilder.Side.END).of(0),
            (ConstraintSetBuilder.Side.BOTTOM to ConstraintSetBuilder.Side.TOP).of(
            id.co.melmeria.user.network.R.id.pt_img_powered_by))
        connect(*spaceConnections)
      }
    }
  }
}
