/*
 * Lists the MQTT subscriptions stored for one client and lets the user either pick one or swipe to
 * delete them. The caller passes the client as the Parcelable extra "client" and a boolean
 * "select_mode". The client is handed to the view model before the subscriptions LiveData is first
 * read, because that query is built lazily from the client id. In select mode, tapping a row
 * returns it as the "subscription" extra with RESULT_OK and closes the screen. Otherwise a swipe
 * shows the adapter's delete action, which removes the row from both the adapter and the data
 * source.
 */
package cn.wandersnail.universaldebugging.ui.mqtt.subscription

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.base.BaseRecyclerAdapter
import cn.wandersnail.universaldebugging.base.DataBindingActivity
import cn.wandersnail.universaldebugging.data.entity.MqttClient
import cn.wandersnail.universaldebugging.data.entity.MqttSubscription
import cn.wandersnail.universaldebugging.databinding.MqttSubscriptionMgrActivityBinding
import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction

class MqttSubscriptionMgrActivity: DataBindingActivity<MqttSubscriptionMgrViewModel, MqttSubscriptionMgrActivityBinding>() {
    override fun getViewBindingClass(): Class<MqttSubscriptionMgrActivityBinding> {
        return MqttSubscriptionMgrActivityBinding::class.java
    }

    override fun getViewModelClass(): Class<MqttSubscriptionMgrViewModel> {
        return MqttSubscriptionMgrViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        binding.topBar.setTitle("订阅管理")
        binding.topBar.setTitleGravity(Gravity.START)
        binding.viewModel = viewModel
        val selectMode = intent.getBooleanExtra("select_mode", false)
        // The non-null assertion throws if the caller omitted the client, so this screen cannot
        // open without one.
        val mqttClient = intent.getParcelableExtra<MqttClient>("client")!!
        // Must run before the observe call below: the lazy subscriptions property reads client.id,
        // and reading an unset lateinit throws.
        viewModel.client = mqttClient
        // Children added without layout params get full width and wrapped height instead of the
        // default.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        val adapter = SubscriptionsRecyclerAdapter(this)
        binding.recyclerView.adapter = adapter
        if (selectMode) {
            adapter.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener<MqttSubscription> {
                override fun onItemClick(itemView: View, position: Int, item: MqttSubscription) {
                    val intent = Intent()
                    intent.putExtra("subscription", item)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        } else {
            QMUIRVItemSwipeAction(false, object : QMUIRVItemSwipeAction.Callback() {
                override fun getSwipeDirection(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                    return 1
                }

                override fun onClickAction(action: QMUIRVItemSwipeAction?, holder: RecyclerView.ViewHolder?, clickedAction: QMUISwipeAction?) {
                    // The action is matched by identity against the single instance the adapter
                    // attaches to every holder.
                    if (clickedAction == adapter.deleteAction) {
                        val pos = holder!!.layoutPosition
                        // The row is deleted from storage and also removed from the adapter right
                        // away, so it disappears without waiting for a new emission.
                        viewModel.delete(adapter.getItem(pos))
                        adapter.remove(pos)
                        // Deleting the last row must switch on the empty state here, since the
                        // adapter was changed directly.
                        viewModel.noItem.value = adapter.itemCount == 0
                    } else {
                        // Any other action just closes the swipe and keeps the row.
                        action?.clear()
                    }
                }
            }).attachToRecyclerView(binding.recyclerView)
        }
        // Each emission replaces the whole adapter list and recomputes the empty flag; an empty
        // list sets noItem to true.
        viewModel.subscriptions.observe(this) {
            adapter.setData(it)
            viewModel.noItem.value = adapter.itemCount == 0
        }
    }
}
