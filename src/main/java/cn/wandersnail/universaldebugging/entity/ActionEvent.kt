/*
 * An event carrying an action name and a payload that defaults to a bare Any.
 */
package cn.wandersnail.universaldebugging.entity

open class ActionEvent(val action: String, val data: Any = Any())
