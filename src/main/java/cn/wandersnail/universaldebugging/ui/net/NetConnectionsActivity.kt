/*
 * Shows the saved network connections of one kind, picked by the integer "type" extra (0 to 3 for
 * TCP client, TCP server, UDP client and UDP server), and lets the user add, edit, delete and open
 * them, with a feed ad above the list. onCreate asks the view model to load the list, and its
 * observer pushes each emitted list into the adapter and recomputes the empty-state flag. Add and
 * edit results return through two activity-result launchers and patch the adapter directly, while
 * swipe-delete goes to both the view model and the adapter. EventBus registration in onCreate is
 * paired with unregistration in onDestroy, and connection state events refresh the matching row.
 */
package cn.wandersnail.universaldebugging.ui.net

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.universaldebugging.base.BaseRecyclerAdapter
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.data.entity.NetConnection
import cn.wandersnail.universaldebugging.databinding.NetConnectionsActivityBinding
import cn.wandersnail.universaldebugging.helper.AdHelper
import cn.wandersnail.universaldebugging.ui.net.tcp.TcpClientActivity
import cn.wandersnail.universaldebugging.ui.net.tcp.TcpServerActivity
import cn.wandersnail.universaldebugging.ui.net.udp.UdpClientActivity
import cn.wandersnail.universaldebugging.ui.net.udp.UdpServerActivity
import cn.wandersnail.universaldebugging.util.Utils
import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FeedAdOption
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NetConnectionsActivity : DataBindingActivity<NetConnectionsViewModel, NetConnectionsActivityBinding>() {
    /**
     * Created on first access in onCreate; this one instance serves list updates, result patches,
     * swipe lookups and event-driven row refreshes.
     */
    private val adapter by lazy { NetConnectionRecyclerAdapter(this) }
    /**
     * Both launchers are assigned in onCreate, because registerForActivityResult must be called
     * before the activity is started; using one before assignment throws.
     */
    private lateinit var addLauncher: ActivityResultLauncher<Intent>
    private lateinit var editLauncher: ActivityResultLauncher<Intent>
    /**
     * Holds the ad reported by onCreate so onDestroy can release it; a later ad replaces the
     * earlier reference.
     */
    private var feedAd: IAd? = null

    override fun getViewBindingClass(): Class<NetConnectionsActivityBinding> {
        return NetConnectionsActivityBinding::class.java
    }

    override fun getViewModelClass(): Class<NetConnectionsViewModel> {
        return NetConnectionsViewModel::class.java
    }

    /**
     * The ad container is shown once an ad view is created and is emptied and hidden on load
     * failure, dislike or close, so a gap never stays behind.
     */
    private fun loadFeedAd() {
        AdHelper.showFeed(
            this,
            binding.adContainer,
            FeedAdOption().apply {
                // Screen width less 8dp; for a 1080px-wide screen where 8dp is 24px, the ad is
                // requested 1056px wide.
                width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(8f)
                loadTimeoutMillis = 5000
                listener = object : SimpleAdListener() {
                    override fun onLoadFail(ad: IAd?) {
                        binding.adContainer.removeAllViews()
                        binding.adContainer.visibility = View.GONE
                        // The failure callback may pass no ad, so destroy is only called when one
                        // exists.
                        ad?.destroy()
                    }

                    override fun onCreate(ad: IAd) {
                        feedAd = ad
                        binding.adContainer.visibility = View.VISIBLE
                    }

                    override fun onShow(ad: IAd) {
                        // Delayed 500 ms so the ad view has content to measure; measure(0, 0) asks
                        // for the unconstrained size.
                        binding.adContainer.postDelayed({
                            // Keep the ad no taller than 1.2 times the screen width
                            binding.adContainer.measure(0, 0)
                            // For a 1080px-wide screen the cap is 1296.0, so a measured height of
                            // 1500 is cut to 1296 (toInt truncates any fraction).
                            val maxHeight = ScreenUtils.getScreenWidth() * 1.2
                            if (binding.adContainer.measuredHeight > maxHeight) {
                                val params = binding.adContainer.layoutParams
                                params.height = maxHeight.toInt()
                                binding.adContainer.layoutParams = params
                            }
                        }, 500)
                    }

                    override fun onDislike(ad: IAd, reason: String?) {
                        binding.adContainer.removeAllViews()
                        binding.adContainer.visibility = View.GONE
                        ad.destroy()
                    }

                    override fun onClose(ad: IAd) {
                        binding.adContainer.removeAllViews()
                        binding.adContainer.visibility = View.GONE
                        ad.destroy()
                    }
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard avoids EventBus rejecting a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.viewModel = viewModel
        // Defaults to -1 when the extra is absent; then the title is empty and item clicks start
        // nothing.
        val type = intent.getIntExtra("type", -1)
        viewModel.loadConnections(type)
        setupTopBar(type)
        // Overrides the default item layout params so rows without their own params span the full
        // width and wrap their height.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            }
        }
        // A new connection is appended to the list and the empty-state view is hidden; cancelled
        // or data-less results change nothing.
        addLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                val conn = it.data!!.getParcelableExtra<NetConnection>("net_connection")!!
                adapter.add(conn)
                viewModel.noConnection.value = false
            }
        }
        // Edited connections replace their entry in the adapter; the item count is unchanged, so
        // the empty-state flag is left alone.
        editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                val conn = it.data!!.getParcelableExtra<NetConnection>("net_connection")!!
                adapter.update(conn)
            }
        }
        binding.fabAdd.setOnClickListener {
            val intent = Intent(this, AddOrUpdateConnActivity::class.java)
            intent.putExtra("type", type)
            addLauncher.launch(intent)
        }
        val swipeAction = QMUIRVItemSwipeAction(false, object : QMUIRVItemSwipeAction.Callback() {
            override fun onClickAction(swipeAction: QMUIRVItemSwipeAction?, holder: RecyclerView.ViewHolder?, action: QMUISwipeAction?) {
                // Delete removes the connection through the view model and from the adapter, then
                // recomputes the empty state; it returns early because the swiped row no longer
                // exists to be cleared.
                if (action == adapter.deleteAction) {
                    val currentPosition = holder!!.layoutPosition
                    val conn = adapter.getItem(currentPosition) as NetConnection
                    viewModel.delete(conn)
                    adapter.remove(currentPosition)
                    viewModel.noConnection.value = adapter.itemCount == 0
                    return
                } else if (action == adapter.editAction) {
                    // The row's current layout position selects the connection, which is passed to
                    // the edit screen along with the list type.
                    val currentPosition = holder!!.layoutPosition
                    val conn = adapter.getItem(currentPosition) as NetConnection
                    val intent = Intent(this@NetConnectionsActivity, AddOrUpdateConnActivity::class.java)
                    intent.putExtra("type", type)
                    intent.putExtra("net_connection", conn)
                    editLauncher.launch(intent)
                }
                // Closes the open swipe menu after edit or any unmatched action.
                swipeAction?.clear()
            }

            override fun getSwipeDirection(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                return 1
            }
        })
        swipeAction.attachToRecyclerView(binding.recyclerView)
        adapter.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener<NetConnection> {
            override fun onItemClick(itemView: View, position: Int, item: NetConnection) {
                // The item is stamped with the current time before it is put into the intent.
                item.activeTime = System.currentTimeMillis()
                // The list type picks the debugging screen; any value outside 0 to 3 opens
                // nothing.
                when (type) {
                    0 -> {
                        val intent = Intent(this@NetConnectionsActivity, TcpClientActivity::class.java)
                        intent.putExtra("net_connection", item)
                        Utils.startActivity(this@NetConnectionsActivity, intent)
                    }

                    1 -> {
                        val intent = Intent(this@NetConnectionsActivity, TcpServerActivity::class.java)
                        intent.putExtra("net_connection", item)
                        Utils.startActivity(this@NetConnectionsActivity, intent)
                    }

                    2 -> {
                        val intent = Intent(this@NetConnectionsActivity, UdpClientActivity::class.java)
                        intent.putExtra("net_connection", item)
                        Utils.startActivity(this@NetConnectionsActivity, intent)
                    }

                    3 -> {
                        val intent = Intent(this@NetConnectionsActivity, UdpServerActivity::class.java)
                        intent.putExtra("net_connection", item)
                        Utils.startActivity(this@NetConnectionsActivity, intent)
                    }
                }
            }
        }
        binding.recyclerView.adapter = adapter
        // Each emission replaces the whole adapter data and recomputes the empty-state flag, so an
        // empty list shows the empty view.
        viewModel.connections.observe(this) {
            adapter.setData(it)
            viewModel.noConnection.value = adapter.itemCount == 0
        }
        loadFeedAd()
    }

    /**
     * The ad is released and the subscriber removed before the base class tears down.
     */
    override fun onDestroy() {
        feedAd?.destroy()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConnectionStateChangeEvent) {
        // Rows are found by connection id; -1 means the connection is not in this list and the
        // event is ignored.
        val index = adapter.getPositionByConnectionId(event.id)
        if (index >= 0) {
            // The row refresh runs 200 ms later using the index found now.
            binding.root.postDelayed({
                adapter.notifyItemChanged(index)
            }, 200)
        }
    }

    /**
     * The back button finishes the activity, and the title follows the list type, left-aligned and
     * empty for unknown types.
     */
    private fun setupTopBar(type: Int) {
        binding.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        binding.topBar.setTitle(
            when (type) {
                0 -> "TCP客户端"
                1 -> "TCP服务端"
                2 -> "UDP客户端"
                3 -> "UDP服务端"
                else -> ""
            }
        )
        binding.topBar.setTitleGravity(Gravity.START)
    }

    companion object {
        private const val MMKV_KEY_LAST_AD_SHOW_TIME = "net_connections_last_ad_show_time"
    }
}
