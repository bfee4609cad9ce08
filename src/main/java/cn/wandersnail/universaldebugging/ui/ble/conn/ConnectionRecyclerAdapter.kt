/*
 * Supplies the pages of a BLE connection screen as RecyclerView items: position 0 becomes a
 * services page and every other position a realtime-log page, each inflated from its own binding.
 * Every holder is registered as an observer of the activity lifecycle at creation, so the shared
 * base class can track whether the screen is stopped.
 */
package cn.wandersnail.universaldebugging.ui.ble.conn

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.universaldebugging.base.BaseRecyclerAdapter
import cn.wandersnail.universaldebugging.databinding.BleRealtimeLogPageBinding
import cn.wandersnail.universaldebugging.databinding.BleServicesPageBinding

class ConnectionRecyclerAdapter(
    private val activity: AppCompatActivity,
    private val page: ConnectionPage
) : BaseRecyclerAdapter<Any, ConnectionRecyclerAdapter.ViewHolder>(activity) {
    companion object {
        private const val ITEM_SERVICE = 0
        private const val ITEM_REALTIME_LOG = 1
    }

    /**
     * Any viewType other than ITEM_SERVICE falls through to the log page, so the view type alone
     * decides which holder and binding are built.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder
        when (viewType) {
            //服务列表
            ITEM_SERVICE -> {
                val binding = BleServicesPageBinding.inflate(activity.layoutInflater, parent, false)
                holder = ServiceViewHolder(activity, page, binding)
            }
            //实时日志列表
            else -> {
                val binding = BleRealtimeLogPageBinding.inflate(activity.layoutInflater, parent, false)
                holder = RealtimeLogViewHolder(activity, page, binding)
            }
        }
        // The holder's onStart and onStop only run after this registration, and isStopped stays
        // false until the first onStop arrives.
        holder.bindLifecycle(activity.lifecycle)
        return holder
    }

    override fun bindData(holder: ViewHolder, position: Int, item: Any) {

    }

    /**
     * Only the first position maps to ITEM_SERVICE, so with three items positions 1 and 2 would
     * both get ITEM_REALTIME_LOG.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            ITEM_SERVICE
        } else {
            ITEM_REALTIME_LOG
        }
    }

    /**
     * Common base for the page holders, sharing the activity and page and exposing isStopped,
     * which subclasses read to skip UI work while the activity is stopped.
     */
    abstract class ViewHolder(
        protected val activity: AppCompatActivity,
        val page: ConnectionPage,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), DefaultLifecycleObserver {
        protected var isStopped = false

        fun bindLifecycle(lifecycle: Lifecycle) {
            lifecycle.addObserver(this)
        }

        override fun onStart(owner: LifecycleOwner) {
            isStopped = false
        }

        override fun onStop(owner: LifecycleOwner) {
            isStopped = true
        }
    }
}
