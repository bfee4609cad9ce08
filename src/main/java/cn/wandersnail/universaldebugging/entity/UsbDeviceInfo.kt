/*
 * Pairs a USB device with a port index and an optional serial driver, which may be null.
 */
package cn.wandersnail.universaldebugging.entity

import android.hardware.usb.UsbDevice

import com.hoho.android.usbserial.driver.UsbSerialDriver

data class UsbDeviceInfo(
    val device: UsbDevice,
    val portIndex: Int,
    val driver: UsbSerialDriver?
)
