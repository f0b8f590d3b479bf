/*
 * Shows each detected object as a padded text chip whose label is its name, or its type when it
 * has no name. Selection is kept in two places, the ids in selectedIds and each item's isSelected
 * flag, and selectObject updates both. A chip tap flips its item through selectObject, which
 * redraws the whole list, and then reports the item to onItemClick. Dimming follows each item's
 * own isRemoved flag, not removedIds.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.remove.network.model.DetectObjectModel

/** The objects the server detected, one chip each; removed objects are shown dimmed. */
class ObjectListAdapter : RecyclerView.Adapter<ObjectListAdapter.ObjectHolder>() {
    @JvmField
    val items = ArrayList<DetectObjectModel>()
    @JvmField
    val removedIds = HashSet<String>()
    @JvmField
    val selectedIds = HashSet<String>()
    var onItemClick: ((DetectObjectModel) -> Unit)? = null

    class ObjectHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    fun getList(): List<DetectObjectModel> = items

    /**
     * Items are matched by requiredMaskId, so every item sharing a mask id changes together; ids
     * with no matching item still go into or out of selectedIds.
     */
    fun selectObject(ids: Set<String>, isSelected: Boolean) {
        if (isSelected) selectedIds.addAll(ids) else selectedIds.removeAll(ids)
        items.forEach { if (ids.contains(it.requiredMaskId)) it.isSelected = isSelected }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ObjectHolder {
        // 12 dp in pixels, for example 36 px at density 3.
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        return ObjectHolder(TextView(parent.context).apply { setPadding(padding, padding, padding, padding) })
    }

    override fun onBindViewHolder(holder: ObjectHolder, position: Int) {
        val item = items[position]
        holder.label.text = item.objectName ?: item.type
        holder.label.isSelected = item.isSelected
        holder.label.alpha = if (item.isRemoved) 0.4f else 1f
        holder.label.setOnClickListener {
            selectObject(setOf(item.requiredMaskId), !item.isSelected)
            onItemClick?.invoke(item)
        }
    }
}
