/*
 * Pairs a numeric log level with its message; neither can change.
 */
package cn.wandersnail.universaldebugging.entity

class LogInfo(val level: Int, val msg: String)
