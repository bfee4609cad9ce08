/*
 * One permission's identifiers, texts and a mutable granted flag.
 */
package cn.wandersnail.internal.uicommon.privacy

data class PermissionInfo(val name: String, val displayName: String, val description: String) {
    var enabled = false
}
