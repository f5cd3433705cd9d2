/*
 * Exercises the rac.core presentation adapters in a Robolectric FragmentActivity. It covers
 * selection per section in SelectableItemAdapter, per-carousel layout managers and saved state in
 * ParentAdapter, and the offsets of MarginItemDecoration. Every item class inflates
 * android.R.layout.simple_list_item_1, whose root is a TextView that TextBinding exposes. show
 * attaches an adapter and lays the list out at a fixed 480 by 1600, and click lays it out again,
 * so rows are bound and findViewHolderForAdapterPosition can find them before rowText reads what
 * bind wrote.
 */
package com.inqbarna.rac.core

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewbinding.ViewBinding
import com.inqbarna.rac.core.presentation.CarouselItem
import com.inqbarna.rac.core.presentation.MarginItemDecoration
import com.inqbarna.rac.core.presentation.MultiSelectionSection
import com.inqbarna.rac.core.presentation.ParentAdapter
import com.inqbarna.rac.core.presentation.SelectableItem
import com.inqbarna.rac.core.presentation.SelectableItemAdapter
import com.inqbarna.rac.core.presentation.SingleSelectionSection
import com.inqbarna.rac.core.presentation.noDecoration
import com.inqbarna.rac.core.utils.toPx
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import com.xwray.groupie.viewbinding.BindableItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

private class TextBinding(private val view: View) : ViewBinding {
    /**
     * The cast holds because every item here uses simple_list_item_1, whose root view is a
     * TextView.
     */
    val text get() = view as TextView
    override fun getRoot() = view
}

private class Choice(override val valueId: String) : SelectableItem<TextBinding>() {
    override fun getLayout() = android.R.layout.simple_list_item_1
    override fun initializeViewBinding(view: View) = TextBinding(view)
    override fun bind(viewBinding: TextBinding, position: Int) {
        // Selected choices are shown in brackets, so the row text is how the test reads selection
        // state.
        viewBinding.text.text = if (isSelected) "[$valueId]" else valueId
    }
}

private class Row(val label: String) : BindableItem<TextBinding>() {
    override fun getLayout() = android.R.layout.simple_list_item_1
    override fun initializeViewBinding(view: View) = TextBinding(view)
    override fun bind(viewBinding: TextBinding, position: Int) { viewBinding.text.text = label }
}

private class Carousel(private val id: Long) : CarouselItem<TextBinding>() {
    var manager: RecyclerView.LayoutManager? = null
    override fun getId() = id
    override fun getLayout() = android.R.layout.simple_list_item_1
    override fun initializeViewBinding(view: View) = TextBinding(view)
    /**
     * bind stores the layout manager that the binding reports, so the test can compare managers
     * between items and across a rebind.
     */
    override fun bind(viewBinding: TextBinding, position: Int) { manager = viewBinding.layoutManager }
}

@RunWith(AndroidJUnit4::class)
class AdaptersTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }

    private fun show(adapter: RecyclerView.Adapter<*>) {
        list.adapter = adapter
        activity.setContentView(list)
        layout()
    }

    private fun layout() {
        shadowOf(Looper.getMainLooper()).idle()
        // Exact measure specs and an explicit layout bind every row at a known size, with no wait
        // for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
    }

    private fun rowText(position: Int) = (list.findViewHolderForAdapterPosition(position)!!.itemView as TextView).text.toString()

    private fun click(position: Int) {
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        layout()
    }

    @Test
    fun selectableAdapterKeepsOneChoicePerSingleSectionAndManyPerMultiSection() {
        val adapter = SelectableItemAdapter()
        var lastSelected = -1
        adapter.addOnSelectionListener { lastSelected = it }
        adapter.update(listOf(
            SingleSelectionSection("color", listOf(Choice("red"), Choice("green"))),
            MultiSelectionSection("size", listOf(Choice("s"), Choice("m"))),
        ))
        show(adapter)
        assertEquals(listOf("red", "green", "s", "m"), (0..3).map(::rowText))
        // Trace: red then green in the single section leaves only green; s then m in the multi
        // section keeps both; the listener last got position 3.
        click(0)
        click(1)
        click(2)
        click(3)
        assertEquals(3, lastSelected)
        assertEquals(listOf("red", "[green]", "[s]", "[m]"), (0..3).map(::rowText))
        // selections holds true while anything is selected; getSelectionData pairs each section
        // name with its selected value ids in row order.
        assertTrue(adapter.selections.value)
        assertEquals(listOf("color" to listOf("green"), "size" to listOf("s", "m")),
            adapter.getSelectionData().map { it.section to it.selections })
        // Clicking a selected row clears it: color loses green and drops out of the data, and size
        // keeps only s.
        click(1)
        click(3)
        assertEquals(listOf("size" to listOf("s")), adapter.getSelectionData().map { it.section to it.selections })
        // selecting keeps what is already selected, and is read back before the rows are bound again
        adapter.select(listOf(2, 3))
        assertEquals(listOf("s", "m"), adapter.getSelectedItems().map { it.valueId })
        assertEquals(listOf("size" to listOf("s", "m")), adapter.getSelectionData().map { it.section to it.selections })
        adapter.clearSelections()
        layout()
        assertFalse(adapter.selections.value)
        assertTrue(adapter.getSelectedItems().isEmpty())
    }

    @Test
    fun parentAdapterGivesEachCarouselItsOwnHorizontalLayoutManager() {
        val first = Carousel(1)
        val second = Carousel(2)
        val adapter = ParentAdapter()
        adapter.setHasStableIds(true) // the pool is keyed by item id
        adapter.update(listOf(first, second))
        show(adapter)
        // show binds both carousels, each with its own horizontal manager.
        val manager = first.manager as LinearLayoutManager
        assertEquals(LinearLayoutManager.HORIZONTAL, manager.orientation)
        assertNotSame(manager, second.manager)
        // Rebinding the first carousel must hand it the same manager object it had before.
        adapter.notifyItemChanged(0)
        layout()
        assertSame(manager, first.manager)
        @Suppress("UNCHECKED_CAST")
        val states = adapter.onSaveInstanceState() as Map<Long, *>
        assertEquals(setOf(1L, 2L), states.keys)
    }

    @Test
    fun marginDecorationLeavesTheLeadingRowAndUndecoratedItemsAlone() {
        val plain = Row("no margin").apply { noDecoration() }
        val adapter = GroupAdapter<GroupieViewHolder>()
        adapter.update(listOf(Section(listOf(Row("a"), Row("b"), plain))))
        show(adapter)
        // The decoration is never added to the list; getItemOffsets is called directly for each
        // row with a fresh State.
        val decoration = MarginItemDecoration(spaceHeight = 8, columns = 1)
        // margin is 8 passed through toPx for this activity, the value each offset is compared
        // against.
        val margin = 8.toPx(activity)
        fun offsets(position: Int) = Rect().also {
            decoration.getItemOffsets(it, list.findViewHolderForAdapterPosition(position)!!.itemView, list, RecyclerView.State())
        }
        // Rects run left, top, right, bottom: the leading row gets no top margin, the next row
        // gets all four, and the row marked with noDecoration gets none.
        assertEquals(Rect(margin, 0, margin, margin), offsets(0))
        assertEquals(Rect(margin, margin, margin, margin), offsets(1))
        assertEquals(Rect(), offsets(2))
    }
}
