/* Stand-in for the HeyTap (OPPO) mobile ad SDK (com.heytap.msp.mobad), which the registries here do
 * not serve. It loads no ad: every load reports "no ad". Only the members the app calls. Written
 * from its callers. */
package com.heytap.msp.mobad.api.params;

public class NativeAdSize {
    private final int widthInDp;
    private final int heightInDp;

    private NativeAdSize(Builder builder) {
        widthInDp = builder.widthInDp;
        heightInDp = builder.heightInDp;
    }

    public static class Builder {
        private int widthInDp;
        private int heightInDp;

        public Builder setWidthInDp(int widthInDp) {
            this.widthInDp = widthInDp;
            return this;
        }

        public Builder setHeightInDp(int heightInDp) {
            this.heightInDp = heightInDp;
            return this;
        }

        public NativeAdSize build() {
            return new NativeAdSize(this);
        }
    }
}
