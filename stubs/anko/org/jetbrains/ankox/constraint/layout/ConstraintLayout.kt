// Stand-in for Anko's ConstraintLayout DSL (org.jetbrains.ankox.constraint.layout): only the members this app calls.
package org.jetbrains.ankox.constraint.layout

import android.content.Context
import android.view.View
import android.view.ViewManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent

/** Width or height 0: the size comes from the constraints. */
const val matchConstraint: Int = ConstraintSet.MATCH_CONSTRAINT

/** ConstraintLayout whose children take ConstraintLayout.LayoutParams through lparams. */
open class _ConstraintLayout(ctx: Context) : ConstraintLayout(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: ConstraintLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = ConstraintLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

inline fun ViewManager.constraintLayout(init: _ConstraintLayout.() -> Unit = {}): _ConstraintLayout =
    ankoView(::_ConstraintLayout, 0, init)

inline fun ViewManager.group(init: Group.() -> Unit = {}): Group = ankoView(::Group, 0, init)

/**
 * Builds a ConstraintSet from the layout's current children (a child without an id gets a
 * generated one), lets init change it, then applies it to the layout.
 */
fun ConstraintLayout.applyConstraintSet(init: ConstraintSetBuilder.() -> Unit): ConstraintSetBuilder {
    // Here every child with View.NO_ID gets a generated id before the clone, while Anko's
    // applyConstraintSet has no such step and clones the children with the ids they already have.
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child.id == View.NO_ID) child.id = View.generateViewId()
    }
    val builder = ConstraintSetBuilder()
    builder.clone(this)
    builder.init()
    builder.applyTo(this)
    return builder
}

/** One constraint: side of the view to targetSide of the view targetId (0 is the parent). */
class Connection(val side: ConstraintSetBuilder.Side, val targetSide: ConstraintSetBuilder.Side, val targetId: Int) {
    var margin: Int = 0
}

class ConstraintSetBuilder : ConstraintSet() {

    enum class Side(val id: Int) {
        LEFT(ConstraintSet.LEFT),
        RIGHT(ConstraintSet.RIGHT),
        TOP(ConstraintSet.TOP),
        BOTTOM(ConstraintSet.BOTTOM),
        BASELINE(ConstraintSet.BASELINE),
        START(ConstraintSet.START),
        END(ConstraintSet.END)
    }

    // The sides and the parent id by their bare names, inside the builder's blocks.
    val LEFT = Side.LEFT
    val RIGHT = Side.RIGHT
    val TOP = Side.TOP
    val BOTTOM = Side.BOTTOM
    val START = Side.START
    val END = Side.END
    val PARENT_ID: Int = ConstraintSet.PARENT_ID

    /** The view whose block is running, for connect calls made on the set itself. */
    private var current: ViewConstraintBuilder? = null

    operator fun invoke(viewId: Int, init: ViewConstraintBuilder.() -> Unit) {
        val previous = current
        val viewBuilder = ViewConstraintBuilder(viewId, this)
        current = viewBuilder
        try {
            viewBuilder.init()
            viewBuilder.applyPending()
        } finally {
            current = previous
        }
    }

    operator fun invoke(view: View, init: ViewConstraintBuilder.() -> Unit) = invoke(view.id, init)

    @JvmName("invokeOnId")
    operator fun Int.invoke(init: ViewConstraintBuilder.() -> Unit) = invoke(this, init)

    @JvmName("invokeOnView")
    operator fun View.invoke(init: ViewConstraintBuilder.() -> Unit) = invoke(id, init)

    infix fun View.connect(init: ViewConstraintBuilder.() -> Unit) = invoke(id, init)

    /** Adds the connections to the view whose block is running. */
    fun connect(vararg connections: Connection) {
        val viewBuilder = current ?: throw IllegalStateException("connect must be called inside a view's block")
        viewBuilder.connect(*connections)
    }

    infix fun Pair<Side, Side>.of(targetViewId: Int): Connection = Connection(first, second, targetViewId)

    infix fun Pair<Side, Side>.of(targetView: View): Connection = of(targetView.id)

    infix fun Connection.margin(value: Int): Connection = apply { margin = value }
}

/** The constraints of one view (viewId) in a ConstraintSetBuilder. */
class ViewConstraintBuilder(private val viewId: Int, private val constraintSet: ConstraintSetBuilder) {
    private val pending = mutableListOf<Connection>()

    val parent: Int = ConstraintSet.PARENT_ID
    val parentId: Int = ConstraintSet.PARENT_ID

    val top = ConstraintSetBuilder.Side.TOP
    val bottom = ConstraintSetBuilder.Side.BOTTOM
    val start = ConstraintSetBuilder.Side.START
    val end = ConstraintSetBuilder.Side.END

    var width: Int
        get() = throw UnsupportedOperationException("width is write-only")
        set(value) = constraintSet.constrainWidth(viewId, value)

    var height: Int
        get() = throw UnsupportedOperationException("height is write-only")
        set(value) = constraintSet.constrainHeight(viewId, value)

    /** With width matchConstraint, the view takes this fraction of the parent's width. */
    var matchConstraintPercentWidth: Float
        get() = throw UnsupportedOperationException("matchConstraintPercentWidth is write-only")
        set(value) {
            constraintSet.constrainWidth(viewId, ConstraintSet.MATCH_CONSTRAINT)
            constraintSet.constrainPercentWidth(viewId, value)
        }

    var horizontalBias: Float
        get() = throw UnsupportedOperationException("horizontalBias is write-only")
        set(value) = constraintSet.setHorizontalBias(viewId, value)

    var verticalBias: Float
        get() = throw UnsupportedOperationException("verticalBias is write-only")
        set(value) = constraintSet.setVerticalBias(viewId, value)

    var horizontalWeight: Float
        get() = throw UnsupportedOperationException("horizontalWeight is write-only")
        set(value) = constraintSet.setHorizontalWeight(viewId, value)

    var verticalWeight: Float
        get() = throw UnsupportedOperationException("verticalWeight is write-only")
        set(value) = constraintSet.setVerticalWeight(viewId, value)

    var horizontalChainStyle: Int
        get() = throw UnsupportedOperationException("horizontalChainStyle is write-only")
        set(value) = constraintSet.setHorizontalChainStyle(viewId, value)

    @JvmName("applyHorizontalChainStyle")
    fun setHorizontalChainStyle(chainStyle: Int) = constraintSet.setHorizontalChainStyle(viewId, chainStyle)

    var verticalChainStyle: Int
        get() = throw UnsupportedOperationException("verticalChainStyle is write-only")
        set(value) = constraintSet.setVerticalChainStyle(viewId, value)

    fun connect(vararg connections: Connection) {
        for (c in connections) {
            constraintSet.connect(viewId, c.side.id, c.targetId, c.targetSide.id, c.margin)
        }
    }

    infix fun Pair<ConstraintSetBuilder.Side, ConstraintSetBuilder.Side>.of(targetViewId: Int): Connection =
        Connection(first, second, targetViewId)

    infix fun Pair<ConstraintSetBuilder.Side, ConstraintSetBuilder.Side>.of(targetView: View): Connection =
        of(targetView.id)

    infix fun Connection.margin(value: Int): Connection = apply { margin = value }

    // "top toBottomOf other margin m": each call records a connection, applied when the block ends.
    private fun record(side: ConstraintSetBuilder.Side, targetSide: ConstraintSetBuilder.Side, targetId: Int) =
        Connection(side, targetSide, targetId).also { pending += it }

    infix fun ConstraintSetBuilder.Side.toTopOf(targetId: Int) = record(this, ConstraintSetBuilder.Side.TOP, targetId)
    infix fun ConstraintSetBuilder.Side.toTopOf(target: View) = toTopOf(target.id)
    infix fun ConstraintSetBuilder.Side.toBottomOf(targetId: Int) = record(this, ConstraintSetBuilder.Side.BOTTOM, targetId)
    infix fun ConstraintSetBuilder.Side.toBottomOf(target: View) = toBottomOf(target.id)
    infix fun ConstraintSetBuilder.Side.toStartOf(targetId: Int) = record(this, ConstraintSetBuilder.Side.START, targetId)
    infix fun ConstraintSetBuilder.Side.toStartOf(target: View) = toStartOf(target.id)
    infix fun ConstraintSetBuilder.Side.toEndOf(targetId: Int) = record(this, ConstraintSetBuilder.Side.END, targetId)
    infix fun ConstraintSetBuilder.Side.toEndOf(target: View) = toEndOf(target.id)

    internal fun applyPending() {
        connect(*pending.toTypedArray())
        pending.clear()
    }

    /** Top of this view to the bottom of the target. */
    fun below(targetId: Int) = constraintSet.connect(viewId, ConstraintSet.TOP, targetId, ConstraintSet.BOTTOM)
    fun below(target: View) = below(target.id)
}
