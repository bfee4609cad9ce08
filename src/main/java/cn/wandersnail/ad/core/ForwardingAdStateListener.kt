package cn.wandersnail.ad.core

/**
 * 把广告状态原样转给调用者的listener；子类只改写与它不同的状态
 */
internal abstract class ForwardingAdStateListener(private val listener: AdStateListener?) : AdStateListener {
    override fun onLoad() {
        listener?.onLoad()
    }

    override fun onLoadFail() {
        listener?.onLoadFail()
    }

    override fun onShow() {
        listener?.onShow()
    }

    override fun onClicked() {
        listener?.onClicked()
    }

    override fun onClose() {
        listener?.onClose()
    }
}
