// Stand-in for Pangle's TTAdConfig: the SDK's app settings.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String appId;

    public static class Builder {
        private final TTAdConfig c = new TTAdConfig();

        public Builder appId(String v) {
            c.appId = v;
            return this;
        }

        /**
         * Ignored here; Pangle's builder stores the app name.
         */
        public Builder appName(String v) {
            return this;
        }

        public Builder data(String v) {
            return this;
        }

        public TTAdConfig build() {
            return c;
        }
    }
}
