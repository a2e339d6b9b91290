// Stand-in for Pangle's AdSlot: what ad is asked for.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId;
    float expressWidth, expressHeight;
    int imageWidth, imageHeight;
    TTAdLoadType loadType;

    public static class Builder {
        private final AdSlot s = new AdSlot();

        public Builder setCodeId(String v) {
            s.codeId = v;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float w, float h) {
            s.expressWidth = w;
            s.expressHeight = h;
            return this;
        }

        public Builder setImageAcceptedSize(int w, int h) {
            s.imageWidth = w;
            s.imageHeight = h;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType v) {
            s.loadType = v;
            return this;
        }

        public AdSlot build() {
            return s;
        }
    }
}
