/* Stand-in for the AnyThink/Taku ad SDK (com.anythink), which the registries here do not serve.
 * It loads no ad: every load reports "no fill". Only the members the app calls. Written from its
 * callers. */
package com.anythink.core.api;

/** What an ad network asks the user to confirm before a download starts. */
public class ATNetworkConfirmInfo {
}
