/*
 * Wraps one found SppDevice as a value-compared event payload.
 */
package cn.wandersnail.universaldebugging.ui.spp.scan

import cn.wandersnail.universaldebugging.entity.SppDevice

data class DevFindEvent(val device: SppDevice)
