/*
 * Feeds a tree-structured ListView of GATT services and their characteristics using two view
 * types. getItemViewType gives 1 for service nodes and 0 for characteristic nodes, and getHolder
 * builds the matching holder. Each holder stores its bound node in tvName's tag, so listeners
 * created once in createView act on whichever node was bound last. Characteristic rows pass read,
 * write and notify/indicate toggle clicks to itemClickCallback as the companion's action codes.
 * onBind calls getPropertiesString, which both formats a characteristic's property flags and sets
 * the node's has*Property flags, before it reads those flags to show or hide buttons.
 */
package cn.wandersnail.universaldebugging.ui.ble.conn

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.R as AppcompatR

import cn.wandersnail.adapter.tree.TreeListAdapter
import cn.wandersnail.commons.util.ClipboardUtils
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.universaldebugging.R
import cn.wandersnail.universaldebugging.entity.ServiceItem
import cn.wandersnail.universaldebugging.util.Utils
import cn.wandersnail.universaldebugging.util.UuidLib

import com.qmuiteam.qmui.util.QMUIResHelper

import java.util.UUID

class BleServiceListAdapter(context: Context, lv: ListView, nodes: List<ServiceItem>) :
    TreeListAdapter<ServiceItem>(lv, nodes) {
    /**
     * Shown when UuidLib gives a null or empty name for a service UUID; characteristicName plays
     * the same role for characteristics.
     */
    private val serviceName = "Unknown Service"
    private val characteristicName = "Unknown Characteristic"
    /**
     * When null, read, write and toggle clicks are ignored; the copy buttons work without it.
     */
    var itemClickCallback: OnItemClickCallback? = null

    /**
     * Characteristic whose write button gets the primary tint. Setting it refreshes every row so
     * that only matching rows keep the highlight.
     */
    var selectWriteUuid: UUID? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Used with !! when rows are inflated, bound and clicked, so it must stay non-null while the
     * adapter is in use.
     */
    private var context: Context? = context

    /**
     * The first argument carries one of the companion action codes (READ, WRITE, ENABLE_/DISABLE_
     * NOTIFICATION or INDICATION), not a list position.
     */
    interface OnItemClickCallback {
        fun onItemClick(position: Int, item: ServiceItem)
    }

    /**
     * UUIDs whose values are shown as UTF-8 text instead of hex. Each comparison builds a UUID
     * from a 16-bit value through Utils.generateFromBaseUuid.
     */
    private fun supportAscii(uuid: UUID): Boolean {
        return uuid == Utils.generateFromBaseUuid(0x2a00)
                || uuid == Utils.generateFromBaseUuid(0x2a29)
                || uuid == Utils.generateFromBaseUuid(0x2a26)
    }

    @SuppressLint("StaticFieldLeak")
    override fun getHolder(i: Int): TreeListAdapter.Holder<ServiceItem> {
        // Type 1 is a service node, as set by getItemViewType; any other type gets the
        // characteristic holder.
        return if (getItemViewType(i) == 1) {
            object : TreeListAdapter.Holder<ServiceItem>() {
                private var iv: ImageView? = null
                private var tvName: TextView? = null
                private var tvUuid: TextView? = null
                override fun createView(): View {
                    val v = View.inflate(context!!, R.layout.item_service, null)
                    iv = v.findViewById(R.id.ivIcon)
                    tvName = v.findViewById(R.id.tvName)
                    tvUuid = v.findViewById(R.id.tvUuid)
                    // Reads the node from the tag set in onBind, so it copies the UUID of the row
                    // that is currently bound even after the view is recycled. Nothing happens
                    // when the node has no service.
                    v.findViewById<TextView>(R.id.tvCopy).setOnClickListener {
                        val item = tvName!!.tag as ServiceItem
                        item.service?.apply {
                            ClipboardUtils.copy(context!!, "UUID", uuid.toString())
                            ToastUtils.show("服务UUID已复制到剪贴板")
                        }
                    }
                    return v
                }

                override fun onBind(node: ServiceItem, i: Int) {
                    // INVISIBLE keeps the icon's space reserved for leaf services, unlike GONE.
                    iv!!.visibility = if (node.hasChild()) View.VISIBLE else View.INVISIBLE
                    iv!!.setBackgroundResource(if (node.isExpand) R.drawable.expand else R.drawable.fold)
                    // 根据UUID获取服务名称
                    val uuid = UuidLib.getServiceName(node.service!!.uuid)
                    tvName!!.text = if (TextUtils.isEmpty(uuid)) serviceName else uuid
                    tvUuid!!.text = node.service!!.uuid.toString()
                    // Must be set on every bind because the copy listener reads the node back from
                    // this tag.
                    tvName?.tag = node
                }
            }
        } else {
            object : TreeListAdapter.Holder<ServiceItem>() {
                private var rootView: View? = null
                private var tvName: TextView? = null
                private var tvProperty: TextView? = null
                private var tvUuid: TextView? = null
                private var tvValue: TextView? = null
                private var layoutValue: View? = null
                private var btnRead: ImageView? = null
                private var btnWrite: ImageView? = null
                private var btnToggleNoti: ImageView? = null
                private var btnToggleIndicate: ImageView? = null
                override fun createView(): View {
                    val v = View.inflate(context!!, R.layout.item_characteristic, null)
                    rootView = v.findViewById(R.id.root)
                    tvName = v.findViewById(R.id.tvName)
                    tvUuid = v.findViewById(R.id.tvUuid)
                    tvProperty = v.findViewById(R.id.tvProperty)
                    tvValue = v.findViewById(R.id.tvValue)
                    layoutValue = v.findViewById(R.id.layoutValue)
                    btnRead = v.findViewById(R.id.btnRead)
                    btnWrite = v.findViewById(R.id.btnSend)
                    btnToggleNoti = v.findViewById(R.id.btnToggleNoti)
                    btnToggleIndicate = v.findViewById(R.id.btnToggleIndicate)
                    v.findViewById<TextView>(R.id.tvCopy).setOnClickListener {
                        val item = tvName!!.tag as ServiceItem
                        item.characteristic?.apply {
                            ClipboardUtils.copy(context!!, "UUID", uuid.toString())
                            ToastUtils.show("特征UUID已复制到剪贴板")
                        }
                    }
                    // 读特征
                    btnRead!!.setColorFilter(Color.GRAY)
                    // The read button stays gray; onBind retints only the write, notify and
                    // indicate buttons.
                    btnRead!!.setOnClickListener {
                        if (itemClickCallback != null) {
                            itemClickCallback!!.onItemClick(READ, tvName!!.tag as ServiceItem)
                        }
                    }
                    // 写特征
                    btnWrite!!.setOnClickListener {
                        if (itemClickCallback != null) {
                            itemClickCallback!!.onItemClick(WRITE, tvName!!.tag as ServiceItem)
                        }
                    }
                    // 订阅/取消订阅通知
                    btnToggleNoti!!.setOnClickListener {
                        val item = tvName!!.tag as ServiceItem
                        // The code sent depends on the node's current flag: notification true
                        // sends DISABLE_NOTIFICATION (3), otherwise ENABLE_NOTIFICATION (2). The
                        // click does not change the flag itself, so the tint changes only after
                        // the flag is updated and the row is rebound.
                        val position = if (item.notification) DISABLE_NOTIFICATION else ENABLE_NOTIFICATION
                        if (itemClickCallback != null) {
                            itemClickCallback!!.onItemClick(position, item)
                        }
                    }
                    // 订阅/取消订阅指示
                    btnToggleIndicate!!.setOnClickListener {
                        val item = tvName!!.tag as ServiceItem
                        // Same toggle rule as notification, using the indication flag: true sends
                        // 5, false sends 4.
                        val position = if (item.indication) DISABLE_INDICATION else ENABLE_INDICATION
                        if (itemClickCallback != null) {
                            itemClickCallback!!.onItemClick(position, item)
                        }
                    }
                    return v
                }

                override fun onBind(node: ServiceItem, i: Int) {
                    // 根据UUID获取特征名称
                    val uuid = UuidLib.getCharacteristicName(node.characteristic!!.uuid)
                    if (tvName != null) {
                        tvName!!.text = if (TextUtils.isEmpty(uuid)) characteristicName else uuid
                    }
                    if (tvUuid != null) {
                        tvUuid!!.text = node.characteristic!!.uuid.toString()
                    }
                    // Must run before the has*Property checks below, because getPropertiesString
                    // is what sets those flags on the node.
                    val ps = getPropertiesString(node)
                    if (tvProperty != null) {
                        tvProperty!!.text = ps
                    }
                    // Row height becomes 95dp when a value exists and 80dp otherwise, and is
                    // written back to rootView further down.
                    val params = if (rootView != null) rootView!!.layoutParams else null
                    if (node.value != null) {
                        if (params != null) {
                            params.height = ScreenUtils.dp2px(95f)
                        }
                        if (layoutValue != null) {
                            layoutValue!!.visibility = View.VISIBLE
                        }
                        // Values of UUIDs listed in supportAscii are decoded as UTF-8, and all
                        // others are shown through StringUtils.toHex with a "(0x) " prefix.
                        val value = if (supportAscii(node.characteristic!!.uuid)) {
                            // 按文本显示
                            String(node.value!!, Charsets.UTF_8)
                        } else {
                            // 16进制
                            "(0x) ${StringUtils.toHex(node.value!!)}"
                        }
                        if (tvValue != null) {
                            tvValue!!.text = value
                        }
                    } else {
                        // With no value, the row shrinks and the text is cleared so that a
                        // recycled view does not keep the previous node's value.
                        if (params != null) {
                            params.height = ScreenUtils.dp2px(80f)
                        }
                        if (tvValue != null) {
                            tvValue!!.text = ""
                        }
                        if (layoutValue != null) {
                            layoutValue!!.visibility = View.GONE
                        }
                    }
                    if (rootView != null) {
                        // Reassigning layoutParams makes the view apply the new height; when
                        // rootView is null, params is null as well and nothing is set.
                        rootView!!.layoutParams = params
                    }
                    if (btnWrite != null) {
                        // Shown for WRITE or WRITE_NO_RESPONSE but not for SIGNED_WRITE alone,
                        // following the flags set in getPropertiesString.
                        btnWrite!!.visibility = if (node.hasWriteProperty) View.VISIBLE else View.GONE
                    }
                    // Matching is by UUID only, so every characteristic row with that UUID gets
                    // the primary tint.
                    if (selectWriteUuid == node.characteristic!!.uuid) {
                        if (btnWrite != null) {
                            btnWrite!!.setColorFilter(QMUIResHelper.getAttrColor(context!!, AppcompatR.attr.colorPrimary))
                        }
                    } else {
                        if (btnWrite != null) {
                            btnWrite!!.setColorFilter(Color.GRAY)
                        }
                    }
                    if (btnRead != null) {
                        btnRead!!.visibility = if (node.hasReadProperty) View.VISIBLE else View.GONE
                    }
                    if (btnToggleNoti != null) {
                        btnToggleNoti!!.visibility = if (node.hasNotifyProperty) View.VISIBLE else View.GONE
                    }
                    if (btnToggleIndicate != null) {
                        btnToggleIndicate!!.visibility = if (node.hasIndicateProperty) View.VISIBLE else View.GONE
                    }
                    // The tint mirrors the node's subscription flags; primary means subscribed,
                    // gray means not.
                    if (node.notification) {
                        btnToggleNoti?.setColorFilter(QMUIResHelper.getAttrColor(context!!, AppcompatR.attr.colorPrimary))
                    } else {
                        btnToggleNoti?.setColorFilter(Color.GRAY)
                    }
                    if (node.indication) {
                        btnToggleIndicate?.setColorFilter(QMUIResHelper.getAttrColor(context!!, AppcompatR.attr.colorPrimary))
                    } else {
                        btnToggleIndicate?.setColorFilter(Color.GRAY)
                    }
                    // Set last so that the button listeners act on this node.
                    tvName?.tag = node
                }
            }
        }
    }

    override fun getViewTypeCount(): Int {
        // Adds the service type to whatever count the base adapter reports.
        return super.getViewTypeCount() + 1
    }

    override fun getItemViewType(i: Int): Int {
        // Service nodes are type 1 and characteristic nodes are type 0; getHolder relies on this
        // mapping.
        return if (getItem(i).isService()) 1 else 0
    }

    companion object {
        /**
         * Action codes passed as the first argument of OnItemClickCallback.onItemClick.
         */
        const val WRITE = 1
        const val READ = 0
        const val ENABLE_NOTIFICATION = 2
        const val DISABLE_NOTIFICATION = 3
        const val ENABLE_INDICATION = 4
        const val DISABLE_INDICATION = 5
        /**
         * Builds a comma-separated list of property names. As a side effect it sets
         * hasNotifyProperty, hasIndicateProperty, hasWriteProperty and hasReadProperty to true for
         * matching bits, and it never resets them to false. Requires node.characteristic to be
         * non-null.
         */
        fun getPropertiesString(node: ServiceItem): String {
            val sb = StringBuilder()
            var i = 0
            // The order here must match the when on i below, because i is this array's index: 0 is
            // WRITE and 5 is WRITE_NO_RESPONSE.
            for (pro in arrayOf(
                BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PROPERTY_INDICATE,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
            )) {
                // Example: properties with the READ and NOTIFY bits set give "NOTIFY, READ", which
                // follows array order, not bit order.
                if (node.characteristic!!.properties and pro != 0) {
                    // Separators go only between names, so one flag gives no comma and no flags
                    // give an empty string.
                    if (sb.isNotEmpty()) {
                        sb.append(", ")
                    }
                    sb.append(
                        when (i) {
                            0 -> "WRITE"
                            1 -> "INDICATE"
                            2 -> "NOTIFY"
                            3 -> "READ"
                            4 -> "SIGNED_WRITE"
                            else -> "WRITE_NO_RESPONSE"
                        }
                    )
                    if (pro == BluetoothGattCharacteristic.PROPERTY_NOTIFY) {
                        node.hasNotifyProperty = true
                    }
                    if (pro == BluetoothGattCharacteristic.PROPERTY_INDICATE) {
                        node.hasIndicateProperty = true
                    }
                    if (pro == BluetoothGattCharacteristic.PROPERTY_WRITE || pro == BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) {
                        node.hasWriteProperty = true
                    }
                    if (pro == BluetoothGattCharacteristic.PROPERTY_READ) {
                        node.hasReadProperty = true
                    }
                }
                // Incremented for every flag, matched or not, so i always equals the current array
                // index.
                i++
            }
            return sb.toString()
        }
    }
}
