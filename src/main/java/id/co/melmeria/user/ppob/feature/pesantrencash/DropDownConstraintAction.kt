/*
 * Supplies a ConstraintSetBuilder block for a dropdown row. The pesantren type name is tied to the
 * parent's start, top and bottom and ends where the dropdown icon starts, while the icon is pinned
 * to the parent's end.
 */
package id.co.melmeria.user.ppob.feature.pesantrencash

import android.widget.ImageView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.ankox.constraint.layout.ConstraintSetBuilder.Side.TOP

class DropDownConstraintAction(
  private val imageDropDown: ImageView,

  private val ankoContext: AnkoContext<*>,
  private val ui: PesantrenCashUI,
  private val uiContext: AnkoContext<*>
) : (ConstraintSetBuilder) -> Unit {
  override fun invoke(builder: ConstraintSetBuilder) {
    with(builder) {
      ui.tvPesantrenTypeName {
        connect(
          START to START of 0,
          TOP to TOP of 0,
          BOTTOM to BOTTOM of 0,
          END to START of imageDropDown
        )
      }
      imageDropDown {
        connect(END to END of 0)
      }
    }
  }
}
