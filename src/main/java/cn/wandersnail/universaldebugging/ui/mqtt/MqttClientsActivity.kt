/*
 * Shows the stored MQTT client configurations in a swipeable list, with a feed ad above or below
 * it in adAdContainer's place. The view model's clients LiveData fills the adapter, and each
 * change recomputes noClient so the layout can react to an empty list. Adding and editing run in
 * separate activities whose results come back as a MqttClient parcelable under the "client" key;
 * they are then merged into the adapter directly, without a reload. Swipe actions delete or edit a
 * row, and tapping a row opens the connection screen for that client.
 */
package cn.wandersnail.universaldebugging.ui.mqtt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.universaldebugging.base.BaseRecyclerAdapter
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.data.entity.MqttClient
import cn.wandersnail.universaldebugging.databinding.MqttClientsActivityBinding
import cn.wandersnail.universaldebugging.helper.AdHelper
import cn.wandersnail.universaldebugging.ui.mqtt.client.AddMqttClientActivity
import cn.wandersnail.universaldebugging.ui.mqtt.client.UpdateMqttClientActivity
import cn.wandersnail.universaldebugging.ui.mqtt.conn.MqttConnectionActivity
import cn.wandersnail.universaldebugging.util.Utils
import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FeedAdOption

class MqttClientsActivity : DataBindingActivity<MqttClientsViewModel, MqttClientsActivityBinding>() {
    private lateinit var addLauncher: ActivityResultLauncher<Intent>
    lateinit var editLauncher: ActivityResultLauncher<Intent>
    private var feedAd: IAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        binding.topBar.setTitle("MQTT通信调试")
        binding.topBar.setTitleGravity(Gravity.START)
        val adapter = MqttClientsRecyclerAdapter(this)
        // Both launchers are registered in onCreate because result launchers must be registered
        // before the activity is started. A returned client is appended to the adapter, which
        // clears the empty flag.
        addLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                val client = it.data!!.getParcelableExtra<MqttClient>("client")
                adapter.add(client!!)
                viewModel.noClient.value = false
            }
        }
        // An edited client replaces its existing row through adapter.update, so the list length
        // and noClient stay as they are.
        editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                val client = it.data!!.getParcelableExtra<MqttClient>("client")
                adapter.update(client!!)
            }
        }
        binding.fabAdd.setOnClickListener {
            addLauncher.launch(Intent(this, AddMqttClientActivity::class.java))
        }
        // Overriding the default layout params gives each row full width and a wrapped height, so
        // rows fill the list horizontally.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        QMUIRVItemSwipeAction(false, object : QMUIRVItemSwipeAction.Callback() {
            override fun getSwipeDirection(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                return 1
            }

            // Swipe actions are told apart by reference against the adapter's own deleteAction and
            // editAction instances.
            override fun onClickAction(
                action: QMUIRVItemSwipeAction?,
                holder: RecyclerView.ViewHolder?,
                swipeAction: QMUISwipeAction?
            ) {
                if (swipeAction == adapter.deleteAction) {
                    // layoutPosition picks the row the user swiped. The same index is used to read
                    // the item and to remove it, so both refer to the same client.
                    val position = holder!!.layoutPosition
                    val item = adapter.getItem(position)
                    // The database delete runs asynchronously in the view model while the row is
                    // removed at once. The list therefore does not wait for the store.
                    viewModel.delete(item)
                    adapter.remove(position)
                    // For example, removing the only remaining client leaves itemCount 0, which
                    // sets noClient to true.
                    viewModel.noClient.value = adapter.itemCount == 0
                    // Returning here skips action?.clear(), which only runs after the edit branch.
                    return
                } else if (swipeAction == adapter.editAction) {
                    val position = holder!!.layoutPosition
                    val item = adapter.getItem(position)
                    val intent = Intent(this@MqttClientsActivity, UpdateMqttClientActivity::class.java)
                    intent.putExtra("client", item)
                    editLauncher.launch(intent)
                }
                action?.clear()
            }
        }).attachToRecyclerView(binding.recyclerView)
        adapter.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener<MqttClient> {
            override fun onItemClick(itemView: View, position: Int, item: MqttClient) {
                Utils.startActivity(this@MqttClientsActivity, Intent(
                    this@MqttClientsActivity,
                    MqttConnectionActivity::class.java
                ).apply {
                    putExtra("client", item)
                })
            }
        }
        binding.recyclerView.adapter = adapter
        // Each emission replaces the adapter's whole data set. This includes the initial load
        // triggered by the view model's onCreate.
        viewModel.clients.observe(this) {
            adapter.setData(it)
            viewModel.noClient.value = adapter.itemCount == 0
        }
        loadFeedAd()
    }

    override fun getViewModelClass() = MqttClientsViewModel::class.java

    override fun getViewBindingClass() = MqttClientsActivityBinding::class.java

    /**
     * Requests a feed ad sized to the screen width minus 8 dp. For example, a 1080 px screen at
     * density 3 gives 1080 − 24 = 1056 px. Load failure, dislike and close all empty the
     * container, hide it and destroy the ad.
     */
    private fun loadFeedAd() {
        AdHelper.showFeed(this, binding.adContainer, FeedAdOption().apply {
            width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(8f)
            loadTimeoutMillis = 5000
            listener = object : SimpleAdListener() {
                override fun onCreate(ad: IAd) {
                    // Keeps the ad so that onDestroy can release it if the screen closes while the
                    // ad is still shown.
                    feedAd = ad
                    binding.adContainer.visibility = View.VISIBLE
                }

                override fun onLoadFail(ad: IAd?) {
                    binding.adContainer.removeAllViews()
                    binding.adContainer.visibility = View.GONE
                    ad?.destroy()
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

                override fun onShow(ad: IAd) {
                    binding.adContainer.run {
                        // Measures the container 500 ms after the ad is shown and caps its height
                        // at 1.2 times the screen width. For example, a 1080 px screen gives a cap
                        // of 1296 px, so a 1400 px ad is set to 1296.
                        postDelayed({
                            run {
                                measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                                val maxHeight = ScreenUtils.getScreenWidth() * 1.2
                                //限制广告高度，避免太大
                                if (measuredHeight > maxHeight) {
                                    val params = layoutParams
                                    params.height = maxHeight.toInt()
                                    layoutParams = params
                                }
                            }
                        }, 500)
                    }
                }
            }
        })
    }

    /**
     * Destroys the retained ad before the activity's own teardown.
     */
    override fun onDestroy() {
        feedAd?.destroy()
        super.onDestroy()
    }
}
