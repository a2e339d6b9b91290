/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra
 * that showRule puts in the intent. init sets the title and starts one server request for the page
 * path. A 200 reply loads the remote page built from that path, while any other code or a failed
 * request loads a bundled asset page instead. After each page finishes loading, two JavaScript
 * calls pass the company name and the app name into the page. The loading indicator is shown
 * before the request and hidden when it answers or ends.
 */
package com.ai.moving.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ai.moving.mobile.base.BaseActivity;
import com.ai.moving.mobile.entity.ChannelIdConfig;
import com.ai.moving.mobile.entity.PolicyInfoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.ResourceObserver;

import omnipotent.compression.king.R;

import rxhttp.wrapper.param.RxHttp;

/**
 * 隐私政策，用户协议共存
 * <p>
 * 参数：type隐私政策为0，用户协议非0
 */
public class PrivacyActivity extends BaseActivity {
    /**
     * Values for the "type" extra. init treats 0 as the policy and any other number, not only 1,
     * as the user agreement.
     */
    public static final int ShowPolicy = 0;
    public static final int ShowUserAgreement = 1;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(com.ai.moving.mobile.R.id.webView)
    WebView webView;

    /**
     * Entry point for other screens. It starts this activity with the given type, so callers pass
     * ShowPolicy or ShowUserAgreement.
     */
    public static void showRule(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return com.ai.moving.mobile.R.layout.privacy_ui;
    }

    @Override
    protected void init() {
        // A missing extra reads as 0, which shows the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be enabled for the evaluateJavascript calls below to run inside the
        // page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every page load, remote or asset. The page must define setCompany and
                // textModify, the names are inserted between single quotes, and the returned
                // values are ignored.
                webView.evaluateJavascript("setCompany('"+getString(com.ai.moving.mobile.R.string.companyname)+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
                webView.evaluateJavascript("textModify('"+getString(com.ai.moving.mobile.R.string.app_name)+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        });
        if (type == ShowPolicy) {
            topBar.setTitle("隐私政策");
            getPolicyInfo();
        } else {
            topBar.setTitle("用户协议");
            getUserRule();
        }
        // 点击toBar左侧图标回退
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
    }

    /**
     * Asks the policy endpoint for the user agreement's page path, sending the same channel id as
     * getPolicyInfo but a different identifier. The bundled user_agreement.html is the fallback
     * page.
     */
    private void getUserRule() {
        showLoading("加载中...");
        RxHttp.postForm("api/getPolicyInfo")
                .add("umengid", "omnipotent.compression.king.UserRule")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))   //感知生命周期，并在主线程回调
                .subscribe(new ResourceObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel value) {
                        System.out.println("onNext: " + value);
                        hideLoading();
                        // Only code 200 uses the server's page path. Any other code falls back to
                        // the local copy.
                        if (value.getCode() == 200) {
                            webView.loadUrl("https://policy.example/m/" + value.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });
    }

    /**
     * Same flow as getUserRule, but with the policy identifier and privacy_policy.html as the
     * fallback page.
     */
    private void getPolicyInfo() {
        showLoading("加载中...");
        RxHttp.postForm("api/getPolicyInfo")
                .add("umengid", "omnipotent.compression.king")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))   //感知生命周期，并在主线程回调
                .subscribe(new ResourceObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel value) {
                        System.out.println("onNext: " + value);
                        hideLoading();
                        if (value.getCode() == 200) {
                            webView.loadUrl("https://policy.example/m/" + value.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });
    }


}
