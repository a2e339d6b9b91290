// Stand-in for Pangle's TTAdLoadType: load now.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType { LOAD }
