/*
 * Runs the splash screen. It fetches ad settings from the server and stores them in static fields
 * of AdConfig and AdActivity, then either opens MainActivity or shows a full-screen splash ad
 * first. init picks one of two config requests. Both retry up to three attempts in total and both
 * end in showMain. showMain waits 500 ms, starts Umeng and the ad SDK when ads are enabled, and
 * hands off to loadSplashAd, whose failure and close callbacks lead to goToMainActivity. The
 * finish override drops the closing transition animation.
 */
package com.ai.moving.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ai.moving.mobile.MainActivity;
import com.ai.moving.mobile.R;
import com.ai.moving.mobile.ad.AdActivity;
import com.ai.moving.mobile.ad.AdConfig;
import com.ai.moving.mobile.ad.TTAdManagerHolder;
import com.ai.moving.mobile.ad.UIUtils;
import com.ai.moving.mobile.base.BaseActivity;
import com.ai.moving.mobile.entity.AdConfigModel;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {

    /**
     * Load timeout in milliseconds, passed as the last argument of the SDK's loadSplashAd call.
     */
    private static final int AD_TIME_OUT = 5000;
    /**
     * Host view for the splash ad. LauncherActivity_ViewBinding fills it and goToMainActivity
     * empties it again.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Number of the current config request attempt, shared by queryAdMethod and initAdConfig.
     * Starting at 1, the check in onError allows attempts 1, 2 and 3 before giving up.
     */
    private int loadCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is added to the window, so removing the
        // title and setting the fullscreen flags both come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was brought forward rather than
        // started fresh. This activity then closes at once instead of repeating the startup
        // sequence over the running app.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        //初始化一些参数
        AdActivity.lastWatchVideo = 0;
        AdActivity.lastShowDialog = 0;
        AdActivity.onlyOneVideo = true;
        // An app id of "1" or an empty splash code id is treated as missing ad ids, so
        // queryAdMethod fetches them under a fixed key. Otherwise initAdConfig queries with the
        // stored app id.
        if ("1".equals(AdConfig.getAdAppId()) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            queryAdMethod();
        } else {
            Log.i("广告TAG", "开始InitAdConfig");
            initAdConfig();
        }

    }

    /**
     * Starts Umeng analytics with the app key from AdConfig and the channel string resource, and
     * turns on automatic page collection. showMain calls it only when ads are enabled.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdConfig.UmengId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public void finish() {
        // Calling overridePendingTransition right after super.finish replaces the exit animation
        // with none, so the switch to the next screen has no visible transition.
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Final decision after configuration. An empty splash code id forces ads off. After a 500 ms
     * delay it either goes straight to MainActivity or initialises Umeng and the ad SDK and
     * continues from the SDK callback.
     */
    private void showMain() {
        Log.i("广告TAG", "showMain--" + AdConfig.adDisable);
        if(TextUtils.isEmpty(AdConfig.getSplashCodeId())){
            AdConfig.adDisable = true;
        }
        new Handler().postDelayed(() -> {
            if (AdConfig.adDisable) {
                goToMainActivity();
            } else {
                //初始化友盟
                initUmeng();
                Log.i("广告TAG", "开始初始化");
                // Where this callback navigates, it does so through runOnUiThread, so starting
                // MainActivity happens on the main thread whichever thread the callback arrives
                // on.
                TTAdManagerHolder.init(new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                        //初始化成功
                        Log.i("广告TAG", "初始化成功");
                        // isShowSplashAd comes from the config response. When it is false the ad
                        // SDK is still initialised, but no splash ad is requested.
                        if (AdConfig.isShowSplashAd) {
                            loadSplashAd();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    goToMainActivity();
                                }
                            });
                        }
                    }

                    @Override
                    public void fail(int i, String s) {
                        //初始化失败
                        Log.i("广告TAG", "初始化失败");
                        // Records the SDK failure in AdConfig.adDisable as well as leaving the
                        // splash screen.
                        AdConfig.adDisable = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMainActivity();
                            }
                        });
                    }
                });


            }
        }, 500);
    }

    //查询广告SDK
    private void queryAdMethod() {
        // Fetches the ad ids from the config endpoint under a fixed key. The reply is delivered on
        // the main thread and the subscription follows this activity's lifecycle.
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", "omnipotent.compression.king")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))   //感知生命周期，并在主线程回调
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel response) {
                        // Only a code of 200 with a non-null obj map fills the ad ids. Any other
                        // reply just takes adDisable from closeAd, and showMain runs in every
                        // case.
                        if (response.getCode() == 200) {
                            Map<String, String> value = response.getObj();
                            if (value != null) {
                                // value.get returns null for an absent key, and that null is
                                // passed on to the setter unchanged.
                                AdConfig.setAdAppId(value.get("appName"));
                                AdConfig.setSplashCodeId(value.get("huawei"));
                                AdConfig.setVideoCodeId(value.get("vivo"));
                                AdConfig.setDialogCodeId(value.get("xiaomi"));
                                AdConfig.setBannerCodeId(value.get("oppo"));
                                AdConfig.setFeedCodeId(value.get("three"));
                                // In this branch a closeAd of 1 only turns ads off. Any other
                                // value leaves adDisable as it was.
                                if (response.getCloseAd() == 1) {
                                    AdConfig.adDisable = true;
                                }
                                // The response's vacation value is the default, and an adMode of
                                // "1" to "5" overrides it with that number. For example, vacation
                                // 2 with adMode "4" ends as 4, while a missing or other adMode
                                // keeps 2.
                                AdConfig.vacation = response.getVacation();
                                String adMode = value.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.vacation = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.vacation = 2;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.vacation = 3;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.vacation = 4;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.vacation = 5;
                                }

                                String adDelay = value.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        // adDelay arrives in minutes and is stored in
                                        // milliseconds: "3" becomes 3 * 60 * 1000 = 180000. A
                                        // non-numeric value is printed and the previous
                                        // AdActivity.AdDelay stays.
                                        AdActivity.AdDelay = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                String huawei = value.get("zol");
                                // The splash ad shows when the "zol" value is empty and vacation
                                // is not 3. Otherwise it shows unless the device check in AdConfig
                                // returns true, so vacation 3 with an empty "zol" still depends on
                                // that check.
                                if (TextUtils.isEmpty(huawei) && AdConfig.vacation != 3) {
                                    AdConfig.isShowSplashAd = true;
                                } else {
                                    if (AdConfig.isHuawei()) {
                                        AdConfig.isShowSplashAd = false;
                                    } else {
                                        AdConfig.isShowSplashAd = true;
                                    }
                                }

                            } else {
                                AdConfig.adDisable = response.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = response.getCloseAd() == 1;
                        }
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // loadCount starts at 1. The first two failures raise it to 2 and 3 and
                        // retry; the third finds it above 2 and falls back to showMain, which then
                        // works with whatever AdConfig already holds.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            queryAdMethod();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Same request shape as queryAdMethod, but keyed by the stored app id. It leaves the ad ids
     * untouched and only refreshes the ad switch, vacation mode, delay and splash flag.
     */
    private void initAdConfig(){
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", AdConfig.getAdAppId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))   //感知生命周期，并在主线程回调
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel response) {
                        Log.i("广告TAG", "http--" + response.toString());
                        if (response.getCode() == 200) {
                            Map<String, String> value = response.getObj();
                            if (value != null) {
                                // Ads are also turned off when status is "0" and the entry named
                                // by the channel string resource matches the fixed version text,
                                // compared without regard to case.
                                if ("0".equals(value.get("status")) && "1.3.0".equalsIgnoreCase(value.get(LauncherActivity.this.getString(R.string.channel)))) {
                                    AdConfig.adDisable = true;
                                }
                                if (response.getCloseAd() == 1) {
                                    AdConfig.adDisable = true;
                                }
                                // Same adMode override as in queryAdMethod: modes "1" to "5"
                                // replace the response's vacation value.
                                AdConfig.vacation = response.getVacation();
                                String adMode = value.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.vacation = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.vacation = 2;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.vacation = 3;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.vacation = 4;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.vacation = 5;
                                }

                                String adDelay = value.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        // Minutes to milliseconds as in queryAdMethod, so "1"
                                        // gives 60000.
                                        AdActivity.AdDelay = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                String huawei = value.get("zol");
                                if (TextUtils.isEmpty(huawei) && AdConfig.vacation != 3) {
                                    AdConfig.isShowSplashAd = true;
                                } else {
                                    if (AdConfig.isHuawei()) {
                                        AdConfig.isShowSplashAd = false;
                                    } else {
                                        AdConfig.isShowSplashAd = true;
                                    }
                                }
                            } else {
                                AdConfig.adDisable = response.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = response.getCloseAd() == 1;
                        }
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shares loadCount with queryAdMethod, so at most three attempts run
                        // before showMain takes over with the current AdConfig values.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            initAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //加载开屏广告
    final void loadSplashAd() {
        // Builds the ad request from the screen size and waits for its callbacks. Nothing is
        // requested until TTAdManagerHolder reports the SDK initialised and ready.
        if (!TTAdManagerHolder.isInitAndReady()) {
            return;
        }
        DisplayMetrics realMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(realMetrics);
        // The image size is given in pixels. The express view size is in dp: the width comes
        // straight from UIUtils and the pixel height is converted through px2dip.
        int width = UIUtils.getScreenWidthInPx(this);
        int height = UIUtils.getScreenHeight(this);
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        float expressViewHeight = UIUtils.px2dip(this, height);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        //to show a splash ad
        TTAdNative ttAdNtavie = TTAdManagerHolder.get().createAdNative(this);
        // Loading and rendering are reported separately, and the ad is placed on screen only in
        // onSplashRenderSuccess.
        ttAdNtavie.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
                //加载成功，但此时暂不进行展示
            }

            // A load failure goes straight on to MainActivity, as a render failure does below.
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.d("广告TAG", "onSplashLoadFail--" + csjAdError.getCode() + "--" + csjAdError.getMsg());
                goToMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                //开屏广告加载并渲染成功回调
                if (csjSplashAd == null) {
                    return;
                }
                // The container is made visible before the SDK puts its splash view into it.
                mSplashContainer.setVisibility(View.VISIBLE);
                //把SplashView添加到ViewGroup中
                csjSplashAd.showSplashView(mSplashContainer);
                //设置开屏广告互动监听
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        // Closing the ad, whatever the close type, leaves for MainActivity.
                        goToMainActivity();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.d("广告TAG", "csjAdError-:" + csjAdError.getCode() + "---" + csjAdError.getMsg());
                goToMainActivity();
            }
        }, AD_TIME_OUT);
    }


    /**
     * Starts MainActivity, removes the ad view from the container and closes this activity. The
     * null check covers a container already cleared by unbind.
     */
    final void goToMainActivity() {
        startActivity(new Intent(LauncherActivity.this, MainActivity.class));
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    @Override
    protected int getContentViewId() {
        // Layout for this screen. It must contain splash_container, which the view binding
        // requires.
        return R.layout.activity_launcher;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause below for Umeng's per-screen session statistics.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
