/*
 * Carries a scanned device from scanListener to EventBus subscribers.
 */
package cn.wandersnail.universaldebugging.ui.ble.scan

import cn.wandersnail.ble.Device

data class DevFindEvent(val device: Device)
