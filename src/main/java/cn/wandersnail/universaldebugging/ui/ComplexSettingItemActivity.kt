/*
 * Base screen for a list of settings. Subclasses supply a title, the items and two callbacks.
 * onCreate wires these into a top bar with a back button and a vertical RecyclerView that is
 * backed by one shared adapter. The adapter reports item clicks and checked changes, and they are
 * passed on, with the item and its position, to this class's abstract methods. The items are read
 * through getData only once, at the end of onCreate.
 */
package cn.wandersnail.universaldebugging.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.wandersnail.universaldebugging.base.BaseRecyclerAdapter
import cn.wandersnail.universaldebugging.base.ViewBindingActivity
import cn.wandersnail.universaldebugging.databinding.SimpleSettingsLayoutBinding
import cn.wandersnail.universaldebugging.entity.ComplexSettingItem
import cn.wandersnail.universaldebugging.ui.adapter.ComplexSettingRecyclerAdapter

abstract class ComplexSettingItemActivity : ViewBindingActivity<SimpleSettingsLayoutBinding>() {
    /**
     * It is lazy, so it is built on first use in onCreate, once the activity exists. It is
     * protected so that subclasses can later push new data or refresh rows through it.
     */
    protected val adapter by lazy { ComplexSettingRecyclerAdapter(this) }

    override fun getViewBindingClass(): Class<SimpleSettingsLayoutBinding> {
        return SimpleSettingsLayoutBinding::class.java
    }

    abstract fun title(): String

    abstract fun getData(): List<ComplexSettingItem>

    abstract fun onItemClick(itemView: View, index: Int, item: ComplexSettingItem)

    abstract fun onCheckedChanged(item: ComplexSettingItem, index: Int, checked: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        binding.topBar.setTitle(title())
        binding.topBar.setTitleGravity(Gravity.START)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.itemCheckedChangeListener = object : ComplexSettingRecyclerAdapter.OnItemCheckedChangeListener {
            override fun onCheckedChanged(item: ComplexSettingItem, index: Int, checked: Boolean) {
                this@ComplexSettingItemActivity.onCheckedChanged(item, index, checked)
            }
        }
        adapter.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener<ComplexSettingItem> {
            override fun onItemClick(itemView: View, index: Int, item: ComplexSettingItem) {
                this@ComplexSettingItemActivity.onItemClick(itemView, index, item)
            }
        }
        // getData is called only here. If the list changes later, the subclass must call
        // adapter.setData itself.
        adapter.setData(getData())
    }
}
