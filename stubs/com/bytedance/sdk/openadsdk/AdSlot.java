// Stand-in for Pangle's AdSlot: what ad is asked for (the service never has one, so nothing is kept).
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    public static class Builder {
        /**
         * The value is ignored here, while Pangle's builder keeps the code id.
         */
        public Builder setCodeId(String v) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float w, float h) {
            return this;
        }

        public Builder setImageAcceptedSize(int w, int h) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType v) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
