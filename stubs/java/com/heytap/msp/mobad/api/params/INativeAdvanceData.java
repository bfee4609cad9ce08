/* Stand-in for the HeyTap (OPPO) mobile ad SDK (com.heytap.msp.mobad), which the registries here do
 * not serve. It loads no ad: every load reports "no ad". Only the members the app calls. Written
 * from its callers. */
package com.heytap.msp.mobad.api.params;

/** One self-rendered native ad. This SDK stand-in loads none. */
public interface INativeAdvanceData {
    int getECPM();
}
