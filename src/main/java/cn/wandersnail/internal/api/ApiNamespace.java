/*
 * Empty final class that declares no fields, methods or constructors.
 */
package cn.wandersnail.internal.api;

public final class ApiNamespace {
}
