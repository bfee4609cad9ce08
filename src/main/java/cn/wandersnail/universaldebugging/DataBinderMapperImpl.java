/*
 * Turns Android layout resource ids and view tags into concrete ViewDataBinding objects for
 * seventy layouts, and turns binding-variable ids into their names. getDataBinder converts a
 * resource id into a small internal number through INTERNAL_LAYOUT_ID_LOOKUP. It then picks a
 * group of 50 from that number and passes it to one of two factory methods, which check the root
 * view's tag before building the binding class. getLayoutId goes the other way, from a tag string
 * to a resource id, through LayoutTagHolder, and convertBrIdToString reads BrNameHolder. A layout
 * binds only when its constant, its lookup entry, its switch case in the right group and its tag
 * entry all agree; collectDependencies supplies two further mappers next to this one.
 */
package cn.wandersnail.universaldebugging;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.universaldebugging.databinding.AddCustomProductDialogBindingImpl;
import cn.wandersnail.universaldebugging.databinding.AddOrUpdateMqttClientActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.AddOrUpdateNetConnActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.AdvFragmentBindingImpl;
import cn.wandersnail.universaldebugging.databinding.BenefitPackageActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.BenefitPackageItemBindingImpl;
import cn.wandersnail.universaldebugging.databinding.BleAdvanceConnActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.BleDevicesActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.BleScanActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.BluetoothDeviceConnectionItemBindingImpl;
import cn.wandersnail.universaldebugging.databinding.BluetoothDeviceItemBindingImpl;
import cn.wandersnail.universaldebugging.databinding.ComplexSettingItemBindingImpl;
import cn.wandersnail.universaldebugging.databinding.CustomProductActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.CustomProductItemBindingImpl;
import cn.wandersnail.universaldebugging.databinding.DailyLogActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.DfuActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.FastSendActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.FastSendItemBindingImpl;
import cn.wandersnail.universaldebugging.databinding.FeedbackActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.FeedbackItemBindingImpl;
import cn.wandersnail.universaldebugging.databinding.FunctionFragmentBindingImpl;
import cn.wandersnail.universaldebugging.databinding.GattServerActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.GattServerInitActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.GattServerSettingsDialogBindingImpl;
import cn.wandersnail.universaldebugging.databinding.HighRecommendAppDialogBindingImpl;
import cn.wandersnail.universaldebugging.databinding.InputInviteCodeActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.InviteAwardItemBindingImpl;
import cn.wandersnail.universaldebugging.databinding.InviteAwardRecordActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.InviteFriendActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.InviteRecordActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.InviteeItemBindingImpl;
import cn.wandersnail.universaldebugging.databinding.LogMgrActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.MqttClientItemBindingImpl;
import cn.wandersnail.universaldebugging.databinding.MqttClientsActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.MqttConnectionActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.MqttFastSendActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.MqttFastSendItemBindingImpl;
import cn.wandersnail.universaldebugging.databinding.MqttSubscriptionItemBindingImpl;
import cn.wandersnail.universaldebugging.databinding.MqttSubscriptionMgrActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.MsgActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.MsgItemBindingImpl;
import cn.wandersnail.universaldebugging.databinding.MyFeedbackActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.NetConnectionItemBindingImpl;
import cn.wandersnail.universaldebugging.databinding.NetConnectionsActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.RecommendAppItemBindingImpl;
import cn.wandersnail.universaldebugging.databinding.ReplyFeedbackItemBindingImpl;
import cn.wandersnail.universaldebugging.databinding.ScoreActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.SetPhyContentBindingImpl;
import cn.wandersnail.universaldebugging.databinding.SettingItemBindingImpl;
import cn.wandersnail.universaldebugging.databinding.SettingsFragmentBindingImpl;
import cn.wandersnail.universaldebugging.databinding.SimpleSendFileActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.SplashActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.SppConnectionActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.SppDevicesActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.SppScanActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.SppServerActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.SppServerSettingsDialogBindingImpl;
import cn.wandersnail.universaldebugging.databinding.TcpClientActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.TcpServerActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.ToolsItemBindingImpl;
import cn.wandersnail.universaldebugging.databinding.TransReceiveActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.TransReceiveItemBindingImpl;
import cn.wandersnail.universaldebugging.databinding.TransSendActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.TransSendItemBindingImpl;
import cn.wandersnail.universaldebugging.databinding.UdpClientActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.UdpServerActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.UsbConnectionActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.UsbDeviceItemBindingImpl;
import cn.wandersnail.universaldebugging.databinding.WriteHistoryActivityBindingImpl;
import cn.wandersnail.universaldebugging.databinding.WriteHistoryItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key that was
   * never put. getDataBinder relies on that: a result greater than 0 means a layout registered
   * here, and 0 means an unknown resource id.
   */
  private static final int LAYOUT_ADDCUSTOMPRODUCTDIALOG = 1;

  /**
   * The numbers run 1, 2, 3 and so on with no gaps. Only their position in the 50-wide groups
   * matters to the dispatch, not their exact values.
   */
  private static final int LAYOUT_ADDORUPDATEMQTTCLIENTACTIVITY = 2;

  private static final int LAYOUT_ADDORUPDATENETCONNACTIVITY = 3;

  private static final int LAYOUT_ADVFRAGMENT = 4;

  private static final int LAYOUT_BENEFITPACKAGEACTIVITY = 5;

  private static final int LAYOUT_BENEFITPACKAGEITEM = 6;

  private static final int LAYOUT_BLEADVANCECONNACTIVITY = 7;

  private static final int LAYOUT_BLEDEVICESACTIVITY = 8;

  private static final int LAYOUT_BLESCANACTIVITY = 9;

  private static final int LAYOUT_BLUETOOTHDEVICECONNECTIONITEM = 10;

  private static final int LAYOUT_BLUETOOTHDEVICEITEM = 11;

  private static final int LAYOUT_COMPLEXSETTINGITEM = 12;

  private static final int LAYOUT_CUSTOMPRODUCTACTIVITY = 13;

  private static final int LAYOUT_CUSTOMPRODUCTITEM = 14;

  private static final int LAYOUT_DAILYLOGACTIVITY = 15;

  private static final int LAYOUT_DFUACTIVITY = 16;

  private static final int LAYOUT_FASTSENDACTIVITY = 17;

  private static final int LAYOUT_FASTSENDITEM = 18;

  private static final int LAYOUT_FEEDBACKACTIVITY = 19;

  private static final int LAYOUT_FEEDBACKITEM = 20;

  private static final int LAYOUT_FUNCTIONFRAGMENT = 21;

  private static final int LAYOUT_GATTSERVERACTIVITY = 22;

  private static final int LAYOUT_GATTSERVERINITACTIVITY = 23;

  private static final int LAYOUT_GATTSERVERSETTINGSDIALOG = 24;

  private static final int LAYOUT_HIGHRECOMMENDAPPDIALOG = 25;

  private static final int LAYOUT_INPUTINVITECODEACTIVITY = 26;

  private static final int LAYOUT_INVITEAWARDITEM = 27;

  private static final int LAYOUT_INVITEAWARDRECORDACTIVITY = 28;

  private static final int LAYOUT_INVITEFRIENDACTIVITY = 29;

  private static final int LAYOUT_INVITERECORDACTIVITY = 30;

  private static final int LAYOUT_INVITEEITEM = 31;

  private static final int LAYOUT_LOGMGRACTIVITY = 32;

  private static final int LAYOUT_MQTTCLIENTITEM = 33;

  private static final int LAYOUT_MQTTCLIENTSACTIVITY = 34;

  private static final int LAYOUT_MQTTCONNECTIONACTIVITY = 35;

  private static final int LAYOUT_MQTTFASTSENDACTIVITY = 36;

  private static final int LAYOUT_MQTTFASTSENDITEM = 37;

  private static final int LAYOUT_MQTTSUBSCRIPTIONITEM = 38;

  private static final int LAYOUT_MQTTSUBSCRIPTIONMGRACTIVITY = 39;

  private static final int LAYOUT_MSGACTIVITY = 40;

  private static final int LAYOUT_MSGITEM = 41;

  private static final int LAYOUT_MYFEEDBACKACTIVITY = 42;

  private static final int LAYOUT_NETCONNECTIONITEM = 43;

  private static final int LAYOUT_NETCONNECTIONSACTIVITY = 44;

  private static final int LAYOUT_RECOMMENDAPPITEM = 45;

  private static final int LAYOUT_REPLYFEEDBACKITEM = 46;

  private static final int LAYOUT_SCOREACTIVITY = 47;

  private static final int LAYOUT_SETPHYCONTENT = 48;

  private static final int LAYOUT_SETTINGITEM = 49;

  /**
   * 50 is the last number that createFirstGroupBinding serves, since (50 - 1) / 50 = 0. If a new
   * layout were inserted earlier in this list and this constant were renumbered to 51,
   * getDataBinder would send it to createSecondGroupBinding. Its case in the first group would
   * then never match, and the call would return null.
   */
  private static final int LAYOUT_SETTINGSFRAGMENT = 50;

  /**
   * 51 is the first number served by createSecondGroupBinding, since (51 - 1) / 50 = 1. That is
   * why this layout's case sits in the second factory method.
   */
  private static final int LAYOUT_SIMPLESENDFILEACTIVITY = 51;

  private static final int LAYOUT_SPLASHACTIVITY = 52;

  private static final int LAYOUT_SPPCONNECTIONACTIVITY = 53;

  private static final int LAYOUT_SPPDEVICESACTIVITY = 54;

  private static final int LAYOUT_SPPSCANACTIVITY = 55;

  private static final int LAYOUT_SPPSERVERACTIVITY = 56;

  private static final int LAYOUT_SPPSERVERSETTINGSDIALOG = 57;

  private static final int LAYOUT_TCPCLIENTACTIVITY = 58;

  private static final int LAYOUT_TCPSERVERACTIVITY = 59;

  private static final int LAYOUT_TOOLSITEM = 60;

  private static final int LAYOUT_TRANSRECEIVEACTIVITY = 61;

  private static final int LAYOUT_TRANSRECEIVEITEM = 62;

  private static final int LAYOUT_TRANSSENDACTIVITY = 63;

  private static final int LAYOUT_TRANSSENDITEM = 64;

  private static final int LAYOUT_UDPCLIENTACTIVITY = 65;

  private static final int LAYOUT_UDPSERVERACTIVITY = 66;

  private static final int LAYOUT_USBCONNECTIONACTIVITY = 67;

  private static final int LAYOUT_USBDEVICEITEM = 68;

  private static final int LAYOUT_WRITEHISTORYACTIVITY = 69;

  /**
   * 70 is the highest internal number. It equals the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and layoutTags, and (70 - 1) / 50 = 1 keeps it in the second group.
   */
  private static final int LAYOUT_WRITEHISTORYITEM = 70;

  /**
   * Key is a layout resource id and value is the internal number declared above. Seventy entries
   * are put below, matching the capacity, so the array need not grow while the class initialises.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(70);

  static {
    // Filled once during class initialisation, before any method can read it. Each resource id
    // must appear only once, because a second put with the same key replaces the earlier internal
    // number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.add_custom_product_dialog, LAYOUT_ADDCUSTOMPRODUCTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.add_or_update_mqtt_client_activity, LAYOUT_ADDORUPDATEMQTTCLIENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.add_or_update_net_conn_activity, LAYOUT_ADDORUPDATENETCONNACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.adv_fragment, LAYOUT_ADVFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.benefit_package_activity, LAYOUT_BENEFITPACKAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.benefit_package_item, LAYOUT_BENEFITPACKAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.ble_advance_conn_activity, LAYOUT_BLEADVANCECONNACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.ble_devices_activity, LAYOUT_BLEDEVICESACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.ble_scan_activity, LAYOUT_BLESCANACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.bluetooth_device_connection_item, LAYOUT_BLUETOOTHDEVICECONNECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.bluetooth_device_item, LAYOUT_BLUETOOTHDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.complex_setting_item, LAYOUT_COMPLEXSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.custom_product_activity, LAYOUT_CUSTOMPRODUCTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.custom_product_item, LAYOUT_CUSTOMPRODUCTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.daily_log_activity, LAYOUT_DAILYLOGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.dfu_activity, LAYOUT_DFUACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.fast_send_activity, LAYOUT_FASTSENDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.fast_send_item, LAYOUT_FASTSENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.feedback_activity, LAYOUT_FEEDBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.feedback_item, LAYOUT_FEEDBACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.function_fragment, LAYOUT_FUNCTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.gatt_server_activity, LAYOUT_GATTSERVERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.gatt_server_init_activity, LAYOUT_GATTSERVERINITACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.gatt_server_settings_dialog, LAYOUT_GATTSERVERSETTINGSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.high_recommend_app_dialog, LAYOUT_HIGHRECOMMENDAPPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.input_invite_code_activity, LAYOUT_INPUTINVITECODEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.invite_award_item, LAYOUT_INVITEAWARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.invite_award_record_activity, LAYOUT_INVITEAWARDRECORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.invite_friend_activity, LAYOUT_INVITEFRIENDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.invite_record_activity, LAYOUT_INVITERECORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.invitee_item, LAYOUT_INVITEEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.log_mgr_activity, LAYOUT_LOGMGRACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.mqtt_client_item, LAYOUT_MQTTCLIENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.mqtt_clients_activity, LAYOUT_MQTTCLIENTSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.mqtt_connection_activity, LAYOUT_MQTTCONNECTIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.mqtt_fast_send_activity, LAYOUT_MQTTFASTSENDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.mqtt_fast_send_item, LAYOUT_MQTTFASTSENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.mqtt_subscription_item, LAYOUT_MQTTSUBSCRIPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.mqtt_subscription_mgr_activity, LAYOUT_MQTTSUBSCRIPTIONMGRACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.msg_activity, LAYOUT_MSGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.msg_item, LAYOUT_MSGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.my_feedback_activity, LAYOUT_MYFEEDBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.net_connection_item, LAYOUT_NETCONNECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.net_connections_activity, LAYOUT_NETCONNECTIONSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.recommend_app_item, LAYOUT_RECOMMENDAPPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.reply_feedback_item, LAYOUT_REPLYFEEDBACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.score_activity, LAYOUT_SCOREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.set_phy_content, LAYOUT_SETPHYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.setting_item, LAYOUT_SETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.simple_send_file_activity, LAYOUT_SIMPLESENDFILEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.splash_activity, LAYOUT_SPLASHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.spp_connection_activity, LAYOUT_SPPCONNECTIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.spp_devices_activity, LAYOUT_SPPDEVICESACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.spp_scan_activity, LAYOUT_SPPSCANACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.spp_server_activity, LAYOUT_SPPSERVERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.spp_server_settings_dialog, LAYOUT_SPPSERVERSETTINGSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.tcp_client_activity, LAYOUT_TCPCLIENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.tcp_server_activity, LAYOUT_TCPSERVERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.tools_item, LAYOUT_TOOLSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.trans_receive_activity, LAYOUT_TRANSRECEIVEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.trans_receive_item, LAYOUT_TRANSRECEIVEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.trans_send_activity, LAYOUT_TRANSSENDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.trans_send_item, LAYOUT_TRANSSENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.udp_client_activity, LAYOUT_UDPCLIENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.udp_server_activity, LAYOUT_UDPSERVERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.usb_connection_activity, LAYOUT_USBCONNECTIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.usb_device_item, LAYOUT_USBDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.write_history_activity, LAYOUT_WRITEHISTORYACTIVITY);
    // Last of the 70 entries. A layout that has a constant and a switch case but no entry here is
    // never reached, because its resource id still looks up as 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIds.Layout.write_history_item, LAYOUT_WRITEHISTORYITEM);
  }

  /**
   * Serves internal numbers 1 to 50. Each case accepts the view only when its tag equals the
   * expected tag string for that layout, and then builds the binding from the given component and
   * root view. Any other tag raises IllegalArgumentException with the layout name and the received
   * tag. A number with no case here returns null.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ADDCUSTOMPRODUCTDIALOG: {
        // equals is called on the string literal, not on the tag. A tag that is not a String, or
        // that differs in any character, therefore gives false instead of a ClassCastException.
        if ("layout/add_custom_product_dialog_0".equals(tag)) {
          return new AddCustomProductDialogBindingImpl(bindingComponent, view);
        }
        // The tag is joined into the message through its toString, so the exception text shows
        // what the view actually carried.
        throw new IllegalArgumentException("The tag for add_custom_product_dialog is invalid. Received: " + tag);
      }
      // Every remaining case has the same shape with its own constant, tag literal and binding
      // class. The tag literal in each case must equal that layout's key in LayoutTagHolder, or
      // getLayoutId and getDataBinder will disagree about the layout.
      case  LAYOUT_ADDORUPDATEMQTTCLIENTACTIVITY: {
        if ("layout/add_or_update_mqtt_client_activity_0".equals(tag)) {
          return new AddOrUpdateMqttClientActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for add_or_update_mqtt_client_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDORUPDATENETCONNACTIVITY: {
        if ("layout/add_or_update_net_conn_activity_0".equals(tag)) {
          return new AddOrUpdateNetConnActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for add_or_update_net_conn_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ADVFRAGMENT: {
        if ("layout/adv_fragment_0".equals(tag)) {
          return new AdvFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adv_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BENEFITPACKAGEACTIVITY: {
        if ("layout/benefit_package_activity_0".equals(tag)) {
          return new BenefitPackageActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for benefit_package_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_BENEFITPACKAGEITEM: {
        if ("layout/benefit_package_item_0".equals(tag)) {
          return new BenefitPackageItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for benefit_package_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BLEADVANCECONNACTIVITY: {
        if ("layout/ble_advance_conn_activity_0".equals(tag)) {
          return new BleAdvanceConnActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ble_advance_conn_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_BLEDEVICESACTIVITY: {
        if ("layout/ble_devices_activity_0".equals(tag)) {
          return new BleDevicesActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ble_devices_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_BLESCANACTIVITY: {
        if ("layout/ble_scan_activity_0".equals(tag)) {
          return new BleScanActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ble_scan_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_BLUETOOTHDEVICECONNECTIONITEM: {
        if ("layout/bluetooth_device_connection_item_0".equals(tag)) {
          return new BluetoothDeviceConnectionItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bluetooth_device_connection_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BLUETOOTHDEVICEITEM: {
        if ("layout/bluetooth_device_item_0".equals(tag)) {
          return new BluetoothDeviceItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bluetooth_device_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPLEXSETTINGITEM: {
        if ("layout/complex_setting_item_0".equals(tag)) {
          return new ComplexSettingItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for complex_setting_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMPRODUCTACTIVITY: {
        if ("layout/custom_product_activity_0".equals(tag)) {
          return new CustomProductActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for custom_product_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMPRODUCTITEM: {
        if ("layout/custom_product_item_0".equals(tag)) {
          return new CustomProductItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for custom_product_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DAILYLOGACTIVITY: {
        if ("layout/daily_log_activity_0".equals(tag)) {
          return new DailyLogActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for daily_log_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_DFUACTIVITY: {
        if ("layout/dfu_activity_0".equals(tag)) {
          return new DfuActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dfu_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_FASTSENDACTIVITY: {
        if ("layout/fast_send_activity_0".equals(tag)) {
          return new FastSendActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fast_send_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_FASTSENDITEM: {
        if ("layout/fast_send_item_0".equals(tag)) {
          return new FastSendItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fast_send_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDBACKACTIVITY: {
        if ("layout/feedback_activity_0".equals(tag)) {
          return new FeedbackActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feedback_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDBACKITEM: {
        if ("layout/feedback_item_0".equals(tag)) {
          return new FeedbackItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feedback_item is invalid. Received: " + tag);
      }
      // As in the other cases, the tag check is the only gate before construction. A view inflated
      // from a different layout never reaches the FunctionFragmentBindingImpl constructor.
      case  LAYOUT_FUNCTIONFRAGMENT: {
        if ("layout/function_fragment_0".equals(tag)) {
          return new FunctionFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for function_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_GATTSERVERACTIVITY: {
        if ("layout/gatt_server_activity_0".equals(tag)) {
          return new GattServerActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for gatt_server_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_GATTSERVERINITACTIVITY: {
        if ("layout/gatt_server_init_activity_0".equals(tag)) {
          return new GattServerInitActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for gatt_server_init_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_GATTSERVERSETTINGSDIALOG: {
        if ("layout/gatt_server_settings_dialog_0".equals(tag)) {
          return new GattServerSettingsDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for gatt_server_settings_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_HIGHRECOMMENDAPPDIALOG: {
        if ("layout/high_recommend_app_dialog_0".equals(tag)) {
          return new HighRecommendAppDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for high_recommend_app_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_INPUTINVITECODEACTIVITY: {
        if ("layout/input_invite_code_activity_0".equals(tag)) {
          return new InputInviteCodeActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for input_invite_code_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_INVITEAWARDITEM: {
        if ("layout/invite_award_item_0".equals(tag)) {
          return new InviteAwardItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invite_award_item is invalid. Received: " + tag);
      }
      case  LAYOUT_INVITEAWARDRECORDACTIVITY: {
        if ("layout/invite_award_record_activity_0".equals(tag)) {
          return new InviteAwardRecordActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invite_award_record_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_INVITEFRIENDACTIVITY: {
        if ("layout/invite_friend_activity_0".equals(tag)) {
          return new InviteFriendActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invite_friend_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_INVITERECORDACTIVITY: {
        if ("layout/invite_record_activity_0".equals(tag)) {
          return new InviteRecordActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invite_record_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_INVITEEITEM: {
        if ("layout/invitee_item_0".equals(tag)) {
          return new InviteeItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for invitee_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGMGRACTIVITY: {
        if ("layout/log_mgr_activity_0".equals(tag)) {
          return new LogMgrActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for log_mgr_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MQTTCLIENTITEM: {
        if ("layout/mqtt_client_item_0".equals(tag)) {
          return new MqttClientItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mqtt_client_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MQTTCLIENTSACTIVITY: {
        if ("layout/mqtt_clients_activity_0".equals(tag)) {
          return new MqttClientsActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mqtt_clients_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MQTTCONNECTIONACTIVITY: {
        if ("layout/mqtt_connection_activity_0".equals(tag)) {
          return new MqttConnectionActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mqtt_connection_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MQTTFASTSENDACTIVITY: {
        if ("layout/mqtt_fast_send_activity_0".equals(tag)) {
          return new MqttFastSendActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mqtt_fast_send_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MQTTFASTSENDITEM: {
        if ("layout/mqtt_fast_send_item_0".equals(tag)) {
          return new MqttFastSendItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mqtt_fast_send_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MQTTSUBSCRIPTIONITEM: {
        if ("layout/mqtt_subscription_item_0".equals(tag)) {
          return new MqttSubscriptionItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mqtt_subscription_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MQTTSUBSCRIPTIONMGRACTIVITY: {
        if ("layout/mqtt_subscription_mgr_activity_0".equals(tag)) {
          return new MqttSubscriptionMgrActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mqtt_subscription_mgr_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MSGACTIVITY: {
        if ("layout/msg_activity_0".equals(tag)) {
          return new MsgActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for msg_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MSGITEM: {
        if ("layout/msg_item_0".equals(tag)) {
          return new MsgItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for msg_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MYFEEDBACKACTIVITY: {
        if ("layout/my_feedback_activity_0".equals(tag)) {
          return new MyFeedbackActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_feedback_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_NETCONNECTIONITEM: {
        if ("layout/net_connection_item_0".equals(tag)) {
          return new NetConnectionItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for net_connection_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NETCONNECTIONSACTIVITY: {
        if ("layout/net_connections_activity_0".equals(tag)) {
          return new NetConnectionsActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for net_connections_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_RECOMMENDAPPITEM: {
        if ("layout/recommend_app_item_0".equals(tag)) {
          return new RecommendAppItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recommend_app_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REPLYFEEDBACKITEM: {
        if ("layout/reply_feedback_item_0".equals(tag)) {
          return new ReplyFeedbackItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reply_feedback_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SCOREACTIVITY: {
        if ("layout/score_activity_0".equals(tag)) {
          return new ScoreActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for score_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SETPHYCONTENT: {
        if ("layout/set_phy_content_0".equals(tag)) {
          return new SetPhyContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for set_phy_content is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGITEM: {
        if ("layout/setting_item_0".equals(tag)) {
          return new SettingItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSFRAGMENT: {
        if ("layout/settings_fragment_0".equals(tag)) {
          return new SettingsFragmentBindingImpl(bindingComponent, view);
        }
        // Last case of the first group, for internal number 50.
        throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case in this group. getDataBinder sends numbers 51
    // to 70 to the second method, so registered layouts do not end here.
    return null;
  }

  /**
   * Serves internal numbers 51 to 70 with the same tag check and exception as the first group.
   * Group index 1 covers 51 to 100, so 30 more layouts fit here. A 101st number would give index
   * 2, which getDataBinder has no branch for.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Number 51, the first case of this group.
      case  LAYOUT_SIMPLESENDFILEACTIVITY: {
        if ("layout/simple_send_file_activity_0".equals(tag)) {
          return new SimpleSendFileActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for simple_send_file_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SPLASHACTIVITY: {
        if ("layout/splash_activity_0".equals(tag)) {
          return new SplashActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SPPCONNECTIONACTIVITY: {
        if ("layout/spp_connection_activity_0".equals(tag)) {
          return new SppConnectionActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for spp_connection_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SPPDEVICESACTIVITY: {
        if ("layout/spp_devices_activity_0".equals(tag)) {
          return new SppDevicesActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for spp_devices_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SPPSCANACTIVITY: {
        if ("layout/spp_scan_activity_0".equals(tag)) {
          return new SppScanActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for spp_scan_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SPPSERVERACTIVITY: {
        if ("layout/spp_server_activity_0".equals(tag)) {
          return new SppServerActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for spp_server_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SPPSERVERSETTINGSDIALOG: {
        if ("layout/spp_server_settings_dialog_0".equals(tag)) {
          return new SppServerSettingsDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for spp_server_settings_dialog is invalid. Received: " + tag);
      }
      // The constants 58 and 59 below follow the same rule: the tag must equal the literal, or the
      // call throws before any binding is built.
      case  LAYOUT_TCPCLIENTACTIVITY: {
        if ("layout/tcp_client_activity_0".equals(tag)) {
          return new TcpClientActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tcp_client_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_TCPSERVERACTIVITY: {
        if ("layout/tcp_server_activity_0".equals(tag)) {
          return new TcpServerActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tcp_server_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLSITEM: {
        if ("layout/tools_item_0".equals(tag)) {
          return new ToolsItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tools_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSRECEIVEACTIVITY: {
        if ("layout/trans_receive_activity_0".equals(tag)) {
          return new TransReceiveActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for trans_receive_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSRECEIVEITEM: {
        if ("layout/trans_receive_item_0".equals(tag)) {
          return new TransReceiveItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for trans_receive_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSSENDACTIVITY: {
        if ("layout/trans_send_activity_0".equals(tag)) {
          return new TransSendActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for trans_send_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSSENDITEM: {
        if ("layout/trans_send_item_0".equals(tag)) {
          return new TransSendItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for trans_send_item is invalid. Received: " + tag);
      }
      case  LAYOUT_UDPCLIENTACTIVITY: {
        if ("layout/udp_client_activity_0".equals(tag)) {
          return new UdpClientActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for udp_client_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_UDPSERVERACTIVITY: {
        if ("layout/udp_server_activity_0".equals(tag)) {
          return new UdpServerActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for udp_server_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_USBCONNECTIONACTIVITY: {
        if ("layout/usb_connection_activity_0".equals(tag)) {
          return new UsbConnectionActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for usb_connection_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_USBDEVICEITEM: {
        if ("layout/usb_device_item_0".equals(tag)) {
          return new UsbDeviceItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for usb_device_item is invalid. Received: " + tag);
      }
      case  LAYOUT_WRITEHISTORYACTIVITY: {
        if ("layout/write_history_activity_0".equals(tag)) {
          return new WriteHistoryActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for write_history_activity is invalid. Received: " + tag);
      }
      // Number 70, the last case. A hypothetical number 71 would still reach this method, since
      // (71 - 1) / 50 = 1, but would match no case and return null.
      case  LAYOUT_WRITEHISTORYITEM: {
        if ("layout/write_history_item_0".equals(tag)) {
          return new WriteHistoryItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for write_history_item is invalid. Received: " + tag);
      }
    }
    // Null for any number without a case in this group.
    return null;
  }

  /**
   * Builds a new list on every call with two other mappers: the androidx base adapters mapper and
   * the cn.wandersnail.internal.uicommon mapper. This class never calls them itself; whatever
   * consults them is outside this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.wandersnail.internal.uicommon.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the binding for a root view inflated from one of this mapper's 70 layouts, or null
   * when layoutId is not one of them. Example: for the resource id of tcp_client_activity the
   * lookup gives 58, and (58 - 1) / 50 = 1. createSecondGroupBinding then checks the tag against
   * the tcp_client_activity tag before building TcpClientActivityBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // 0 here means the resource id is not registered in INTERNAL_LAYOUT_ID_LOOKUP.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an unknown layoutId returns null even when the
      // view has no tag.
      final Object tag = view.getTag();
      // A missing tag is rejected here, before dispatch. Without this check the group method would
      // compare the literal with null, get false, and report it as an invalid tag through
      // IllegalArgumentException.
      if(tag == null) {
        // This is a plain RuntimeException, not an IllegalArgumentException, so a caller that
        // catches only IllegalArgumentException will not catch it.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per factory method
      int groupIndex = (localizedLayoutId - 1) / 50;
      // Internal numbers from the lookup are 1 to 70, so groupIndex is 0 or 1. Any other index
      // would have no branch and fall through to the final null.
      switch(groupIndex) {
        case  0:{
          // Internal numbers 1 to 50.
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        case  1:{
          // Internal numbers 51 to 100, of which 51 to 70 are assigned.
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null for a resource id that is not registered here.
    return null;
  }

  /**
   * Returns the name registered for a binding-variable id in BrNameHolder. Ids 0 to 25 have names;
   * for example, 25 gives "viewModel". Any other id gives null, which is what SparseArray.get
   * returns for a missing key. The first call here triggers BrNameHolder's class initialisation.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrNameHolder.brNames.get(localId);
  }

  /**
   * Reverse of the tag check. Turns a tag string such as "layout/tcp_client_activity_0" into its
   * layout resource id through LayoutTagHolder. Both a null tag and an unknown tag give 0, so 0
   * doubles as the not-found value.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null means LayoutTagHolder is not initialised when no tag is present.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagHolder.layoutTags.get(tag);
    // tmpVal is null for an unregistered tag, and unboxing null would throw NullPointerException.
    // The conditional maps that case to 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout made of several root views, where only the first view's tag is examined.
   * A null or empty array returns null at once, and an unregistered layoutId returns null. A
   * registered layoutId whose first view has no tag throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checking the length before reading views[0] avoids ArrayIndexOutOfBoundsException on an
    // empty array.
    if (views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; 0 means the layout is unknown here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached once the tag check passes, and also directly for unregistered layouts.
    return null;
  }

  /**
   * Static nested holder, so the name table is built only when convertBrIdToString first reads
   * brNames, not when DataBinderMapperImpl itself loads.
   */
  private static class BrNameHolder {
    /**
     * Keys 0 to 25 with no gaps. Capacity 26 matches the number of entries put below.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(26);

    static {
      // Id 0 is "_all". The remaining ids start at 1 and each maps to exactly one name.
      brNames.put(0, "_all");
      brNames.put(1, "app");
      brNames.put(2, "appName");
      brNames.put(3, "checked");
      brNames.put(4, "client");
      brNames.put(5, "complete");
      brNames.put(6, "connHolder");
      brNames.put(7, "connection");
      brNames.put(8, "data");
      brNames.put(9, "devInfo");
      brNames.put(10, "device");
      brNames.put(11, "driverName");
      brNames.put(12, "fileName");
      brNames.put(13, "history");
      brNames.put(14, "item");
      brNames.put(15, "last");
      brNames.put(16, "msg");
      brNames.put(17, "name");
      brNames.put(18, "page");
      brNames.put(19, "position");
      brNames.put(20, "progress");
      brNames.put(21, "receiver");
      brNames.put(22, "sender");
      brNames.put(23, "started");
      brNames.put(24, "success");
      // 25 is the highest id, so convertBrIdToString(26) returns null.
      brNames.put(25, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-resource-id table used by getLayoutId, built on the first lookup of a
   * non-null tag. Each key is the same string that a case in the group methods compares against,
   * so a renamed tag must be changed in both places.
   */
  private static class LayoutTagHolder {
    /**
     * 70 is an initial capacity, not a limit. HashMap rounds it up to 128 buckets with a resize
     * threshold of 96 at the default load factor, so the 70 entries below do not trigger a resize.
     */
    static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(70);

    static {
      // Values are layout resource ids, the same ids that INTERNAL_LAYOUT_ID_LOOKUP uses as keys.
      // A tag resolved here can therefore be passed straight to getDataBinder.
      layoutTags.put("layout/add_custom_product_dialog_0", ResourceIds.Layout.add_custom_product_dialog);
      layoutTags.put("layout/add_or_update_mqtt_client_activity_0", ResourceIds.Layout.add_or_update_mqtt_client_activity);
      layoutTags.put("layout/add_or_update_net_conn_activity_0", ResourceIds.Layout.add_or_update_net_conn_activity);
      layoutTags.put("layout/adv_fragment_0", ResourceIds.Layout.adv_fragment);
      layoutTags.put("layout/benefit_package_activity_0", ResourceIds.Layout.benefit_package_activity);
      layoutTags.put("layout/benefit_package_item_0", ResourceIds.Layout.benefit_package_item);
      layoutTags.put("layout/ble_advance_conn_activity_0", ResourceIds.Layout.ble_advance_conn_activity);
      layoutTags.put("layout/ble_devices_activity_0", ResourceIds.Layout.ble_devices_activity);
      layoutTags.put("layout/ble_scan_activity_0", ResourceIds.Layout.ble_scan_activity);
      layoutTags.put("layout/bluetooth_device_connection_item_0", ResourceIds.Layout.bluetooth_device_connection_item);
      layoutTags.put("layout/bluetooth_device_item_0", ResourceIds.Layout.bluetooth_device_item);
      layoutTags.put("layout/complex_setting_item_0", ResourceIds.Layout.complex_setting_item);
      layoutTags.put("layout/custom_product_activity_0", ResourceIds.Layout.custom_product_activity);
      layoutTags.put("layout/custom_product_item_0", ResourceIds.Layout.custom_product_item);
      layoutTags.put("layout/daily_log_activity_0", ResourceIds.Layout.daily_log_activity);
      layoutTags.put("layout/dfu_activity_0", ResourceIds.Layout.dfu_activity);
      layoutTags.put("layout/fast_send_activity_0", ResourceIds.Layout.fast_send_activity);
      layoutTags.put("layout/fast_send_item_0", ResourceIds.Layout.fast_send_item);
      layoutTags.put("layout/feedback_activity_0", ResourceIds.Layout.feedback_activity);
      layoutTags.put("layout/feedback_item_0", ResourceIds.Layout.feedback_item);
      layoutTags.put("layout/function_fragment_0", ResourceIds.Layout.function_fragment);
      layoutTags.put("layout/gatt_server_activity_0", ResourceIds.Layout.gatt_server_activity);
      layoutTags.put("layout/gatt_server_init_activity_0", ResourceIds.Layout.gatt_server_init_activity);
      layoutTags.put("layout/gatt_server_settings_dialog_0", ResourceIds.Layout.gatt_server_settings_dialog);
      layoutTags.put("layout/high_recommend_app_dialog_0", ResourceIds.Layout.high_recommend_app_dialog);
      layoutTags.put("layout/input_invite_code_activity_0", ResourceIds.Layout.input_invite_code_activity);
      layoutTags.put("layout/invite_award_item_0", ResourceIds.Layout.invite_award_item);
      layoutTags.put("layout/invite_award_record_activity_0", ResourceIds.Layout.invite_award_record_activity);
      layoutTags.put("layout/invite_friend_activity_0", ResourceIds.Layout.invite_friend_activity);
      layoutTags.put("layout/invite_record_activity_0", ResourceIds.Layout.invite_record_activity);
      layoutTags.put("layout/invitee_item_0", ResourceIds.Layout.invitee_item);
      layoutTags.put("layout/log_mgr_activity_0", ResourceIds.Layout.log_mgr_activity);
      layoutTags.put("layout/mqtt_client_item_0", ResourceIds.Layout.mqtt_client_item);
      layoutTags.put("layout/mqtt_clients_activity_0", ResourceIds.Layout.mqtt_clients_activity);
      layoutTags.put("layout/mqtt_connection_activity_0", ResourceIds.Layout.mqtt_connection_activity);
      layoutTags.put("layout/mqtt_fast_send_activity_0", ResourceIds.Layout.mqtt_fast_send_activity);
      layoutTags.put("layout/mqtt_fast_send_item_0", ResourceIds.Layout.mqtt_fast_send_item);
      layoutTags.put("layout/mqtt_subscription_item_0", ResourceIds.Layout.mqtt_subscription_item);
      layoutTags.put("layout/mqtt_subscription_mgr_activity_0", ResourceIds.Layout.mqtt_subscription_mgr_activity);
      layoutTags.put("layout/msg_activity_0", ResourceIds.Layout.msg_activity);
      layoutTags.put("layout/msg_item_0", ResourceIds.Layout.msg_item);
      layoutTags.put("layout/my_feedback_activity_0", ResourceIds.Layout.my_feedback_activity);
      layoutTags.put("layout/net_connection_item_0", ResourceIds.Layout.net_connection_item);
      layoutTags.put("layout/net_connections_activity_0", ResourceIds.Layout.net_connections_activity);
      layoutTags.put("layout/recommend_app_item_0", ResourceIds.Layout.recommend_app_item);
      layoutTags.put("layout/reply_feedback_item_0", ResourceIds.Layout.reply_feedback_item);
      layoutTags.put("layout/score_activity_0", ResourceIds.Layout.score_activity);
      layoutTags.put("layout/set_phy_content_0", ResourceIds.Layout.set_phy_content);
      layoutTags.put("layout/setting_item_0", ResourceIds.Layout.setting_item);
      layoutTags.put("layout/settings_fragment_0", ResourceIds.Layout.settings_fragment);
      // First tag whose layout has an internal number in the second group (51). The entries keep
      // the same order as the constants, which makes the two lists easy to compare.
      layoutTags.put("layout/simple_send_file_activity_0", ResourceIds.Layout.simple_send_file_activity);
      layoutTags.put("layout/splash_activity_0", ResourceIds.Layout.splash_activity);
      layoutTags.put("layout/spp_connection_activity_0", ResourceIds.Layout.spp_connection_activity);
      layoutTags.put("layout/spp_devices_activity_0", ResourceIds.Layout.spp_devices_activity);
      layoutTags.put("layout/spp_scan_activity_0", ResourceIds.Layout.spp_scan_activity);
      layoutTags.put("layout/spp_server_activity_0", ResourceIds.Layout.spp_server_activity);
      layoutTags.put("layout/spp_server_settings_dialog_0", ResourceIds.Layout.spp_server_settings_dialog);
      layoutTags.put("layout/tcp_client_activity_0", ResourceIds.Layout.tcp_client_activity);
      layoutTags.put("layout/tcp_server_activity_0", ResourceIds.Layout.tcp_server_activity);
      layoutTags.put("layout/tools_item_0", ResourceIds.Layout.tools_item);
      layoutTags.put("layout/trans_receive_activity_0", ResourceIds.Layout.trans_receive_activity);
      layoutTags.put("layout/trans_receive_item_0", ResourceIds.Layout.trans_receive_item);
      layoutTags.put("layout/trans_send_activity_0", ResourceIds.Layout.trans_send_activity);
      layoutTags.put("layout/trans_send_item_0", ResourceIds.Layout.trans_send_item);
      layoutTags.put("layout/udp_client_activity_0", ResourceIds.Layout.udp_client_activity);
      layoutTags.put("layout/udp_server_activity_0", ResourceIds.Layout.udp_server_activity);
      layoutTags.put("layout/usb_connection_activity_0", ResourceIds.Layout.usb_connection_activity);
      layoutTags.put("layout/usb_device_item_0", ResourceIds.Layout.usb_device_item);
      layoutTags.put("layout/write_history_activity_0", ResourceIds.Layout.write_history_activity);
      // The 70th entry. A repeated key anywhere in this block would silently replace the earlier
      // value, because HashMap.put overwrites.
      layoutTags.put("layout/write_history_item_0", ResourceIds.Layout.write_history_item);
    }
  }
}
