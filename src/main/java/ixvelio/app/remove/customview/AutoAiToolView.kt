/*
 * Shows detected objects as a horizontal, selectable list, together with a select-all toggle, a
 * count line, a loading overlay and an empty state. The view inflates its layout into itself and
 * looks up each child by id, throwing if any child is absent. Selection lives on the
 * DetectObjectModel instances, which setObjects places both in the private objects list and in the
 * adapter's items. selectObjectsByIds updates those models, calls the adapter's selectObject, and
 * then refreshes the select-all icon and count text. Item taps and the select-all row report
 * outward through onObjectSelect and onSelectAll.
 */
package ixvelio.app.remove.customview

import adapters.ObjectListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ManualToolsBinding
import androidx.viewbinding.ViewBindings
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.DetectObjectModel

class AutoAiToolView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * This is declared before the init block, so the views already exist when init wires up the
     * list and the select-all row.
     */
    private val binding = bindViews(context)
    @JvmField val adapter = ObjectListAdapter()
    /**
     * This holds the same model instances as adapter.items after setObjects, so setting isSelected
     * here also changes what the adapter shows.
     */
    private val objects = mutableListOf<DetectObjectModel>()

    /**
     * This is only read by setLoadingVisibility, which shows the no-objects view when this is true
     * and loading is off.
     */
    var empty = false
    var onObjectSelect: ((Any?) -> Unit)? = null
    var onSelectAll: ((Set<String>) -> Unit)? = null

    init {
        // The select-all icon is refreshed after every item tap, so it follows single-item
        // changes.
        adapter.onItemClick = {
            onObjectSelect?.invoke(it)
            updateSelectAllState()
        }

        with(binding.rcvObjects) {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The qualifier is needed because inside with(rcvObjects), a bare adapter would
            // resolve to the RecyclerView's own property.
            adapter = this@AutoAiToolView.adapter
        }

        binding.layoutSelectAll.setOnClickListener {
            val list = adapter.getList()
            // onSelectAll receives every id in the list, whether the toggle ends up selecting or
            // clearing.
            val selectAllObjectIds = list.map { it.requiredMaskId }.toSet()
            // An empty list gives false. Otherwise the result is true unless every item is already
            // selected. For example, with 3 items of which 2 are selected the result is true, so
            // all 3 become selected; with all 3 selected it is false, so all 3 are cleared.
            val selectAll =
                list.takeUnless { it.isEmpty() }?.all { it.isSelected }?.not() ?: false

            onSelectAll?.invoke(selectAllObjectIds)

            selectObjectsByIds(selectAllObjectIds, selectAll)
        }
    }

    private fun bindViews(context: Context): ManualToolsBinding {
        LayoutInflater.from(context).inflate(R.layout.auto_ai_tool_view, this)
        // Each lookup throws a NullPointerException naming the missing resource, so a layout
        // without one of these ids fails at construction.
        val divider = ViewBindings.findChildViewById<View>(this, R.id.divider) ?: throw missingView(R.id.divider)
        val emptyMessage = ViewBindings.findChildViewById<TextView>(this, R.id.empty_message)
            ?: throw missingView(R.id.empty_message)
        val iconAll = ViewBindings.findChildViewById<ImageView>(this, R.id.icon_all) ?: throw missingView(R.id.icon_all)
        val layoutSelectAll = ViewBindings.findChildViewById<LinearLayout>(this, R.id.layout_select_all)
            ?: throw missingView(R.id.layout_select_all)
        val loading = ViewBindings.findChildViewById<FrameLayout>(this, R.id.loading) ?: throw missingView(R.id.loading)
        val numberObjectFound = ViewBindings.findChildViewById<TextView>(this, R.id.number_object_found)
            ?: throw missingView(R.id.number_object_found)
        val rcvObjects = ViewBindings.findChildViewById<RecyclerView>(this, R.id.rcvObjects)
            ?: throw missingView(R.id.rcvObjects)
        val noObjects = ViewBindings.findChildViewById<LinearLayout>(this, R.id.vNoObjects)
            ?: throw missingView(R.id.vNoObjects)
        return ManualToolsBinding(
            this,
            divider,
            emptyMessage,
            iconAll,
            layoutSelectAll,
            loading,
            numberObjectFound,
            rcvObjects,
            noObjects
        )
    }

    private fun missingView(id: Int) =
        NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    // An empty list counts as fully selected
    fun updateSelectAllState() {
        // This reads the adapter's list rather than objects, so it reflects whatever the adapter
        // currently holds.
        val selectAll = adapter.getList().all { it.isSelected }
        binding.iconAll.isSelected = selectAll
        binding.numberObjectFound.isSelected = selectAll
    }

    fun selectObjectsByIds(ids: Set<String>, isSelected: Boolean) {
        // Ids not present in the list are ignored. Because ids is a Set, duplicates cannot occur.
        objects.forEach { if (ids.contains(it.requiredMaskId)) it.isSelected = isSelected }

        adapter.selectObject(ids, isSelected)

        updateSelectAllState()
    }


    fun setLoadingVisibility(isShow: Boolean) {
        with(binding) {
            // Once loading stops, the no-objects view appears only if empty was set to true
            // beforehand.
            noObjects.isVisible = empty && !isShow
            loading.isVisible = isShow
            // The count comes from objects.size, so setObjects must run first for the number to be
            // current.
            numberObjectFound.text = resources.getString(R.string.select_all_obj_title,objects.size)
        }
    }

    /** The detected objects the list offers, none selected yet. */
    fun setObjects(list: List<DetectObjectModel>) {
        // Both lists are replaced with the same instances from list, which keeps selection changes
        // visible through either list.
        objects.clear()
        objects.addAll(list)
        adapter.items.clear()
        adapter.items.addAll(list)
        // This is a full rebind, because the item list was replaced wholesale.
        adapter.notifyDataSetChanged()
        updateSelectAllState()
    }
}
