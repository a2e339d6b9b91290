/*
 * Looks up a record for the id passed in the launching Intent and shows its fields in one text
 * view. searchId packs the id as the "id" extra. init reads it back, sets up the top bar and calls
 * getProvider, which sends the id to a remote lookup and renders the reply on the main thread. A
 * failed request is retried by getProvider calling itself, and loadCount counts the attempts.
 */
package com.ai.moving.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.ai.moving.mobile.App;
import com.ai.moving.mobile.R;
import com.ai.moving.mobile.ad.AdActivity;
import com.ai.moving.mobile.entity.ProviderModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

import rxhttp.wrapper.param.RxHttp;

public class IDSearchActivity extends AdActivity {

    @BindView(omnipotent.compression.king.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.result)
    TextView result;


    /**
     * Replaced in init by the Intent extra, which is null when the screen is started without one.
     */
    private String id = "";
    /**
     * Number of the request now running; onError compares it with a limit to decide whether to
     * retry.
     */
    private int loadCount = 1;

    /**
     * Entry point for other screens; the id travels as the "id" extra that init reads back.
     */
    public static void searchId(Context context, String id) {
        final Intent intent = new Intent(context, IDSearchActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        id = getIntent().getStringExtra("id");

        topBar.setTitle(App.getContext().getString(R.string.app_name) + "的备案信息")
                .setTextSize(QMUIDisplayHelper.dp2px(mActivity, 20));
        topBar.addLeftBackImageButton().setOnClickListener((v) -> finish());

        getProvider();
    }

    private void searchProvider() throws IOException {
        if (TextUtils.isEmpty(id)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showErrorTip(topBar, "请输入备案号");
                }
            });
        } else {
            String finalResult = Jsoup.connect("https://api.leafone.cn/api/icp?type=6&&name=粤ICP备2023084307号-31A")
                    .get().getElementsByClass("serviceName").toString();

            topBar.post(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    result.setText(Html.fromHtml(finalResult));
                }
            });
        }

    }

    private void getProvider() {
        // The loading indicator is shown again on every retry, and each observer callback below
        // hides it.
        showLoading("正在查询");
        // The id is appended to the query string unchanged, and the reply is mapped into a
        // ProviderModel. RxLife.toMain delivers results on the main thread, tied to this
        // activity's lifecycle, so onNext can set views directly.
        RxHttp.postForm("https://api.leafone.cn/api/icp?type=6&&name=" + id)
                .asClass(ProviderModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<ProviderModel>() {
                    @Override
                    public void onNext(ProviderModel providerModel) {
                        hideLoading();
                        // A code other than 200 or a missing data map ends in the same failure
                        // toast, text and colour as a parse error.
                        if (providerModel.getCode() == 200) {
                            Map<String, String> data = providerModel.getData();
                            if (data != null) {
                                try {
                                    // Removing every square bracket turns a one-element list such
                                    // as [{"serviceName":"A"}] into {"serviceName":"A"}, which
                                    // JSONObject can parse.
                                    String l = data.get("list").replace("[", "")
                                            .replace("]", "");
                                    JSONObject jsonObject = new JSONObject(l);
                                    // getString throws JSONException if any of the five keys is
                                    // absent, and the catch below turns that into the failure
                                    // display.
                                    result.setText("App名称: " + jsonObject.getString("serviceName") + "\n\n" +
                                            "网站备案/许可证号:" + jsonObject.getString("serviceLicence") + "\n\n" +
                                            "主办单位名称:" + jsonObject.getString("unitName") + "\n\n" +
                                            "审核日期:" + jsonObject.getString("updateRecordTime") + "\n\n" +
                                            "主办单位性质:" + jsonObject.getString("natureName"));

                                    result.setTextColor(Color.parseColor("#2E00E5"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showToast("查询失败，请稍候再试");
                                    result.setText("查询失败，请稍候再试");
                                    result.setTextColor(Color.parseColor("#6633cc"));
                                }
                            } else {
                                showToast( "查询失败，请稍候再试");
                                result.setText("查询失败，请稍候再试");
                                result.setTextColor(Color.parseColor("#6633cc"));
                            }
                        } else {
                            showToast("查询失败，请稍候再试");
                            result.setText("查询失败，请稍候再试");
                            result.setTextColor(Color.parseColor("#6633cc"));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoading();
                        // With loadCount starting at 1, the first failure makes it 2 and retries,
                        // and the second makes it 3 and retries. The third failure finds 3 > 2 and
                        // shows the toast, so at most three requests are sent.
                        if (loadCount > 2) {
                            showToast("查询失败，请稍候再试");
                        } else {
                            loadCount++;
                            getProvider();
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_id_search;
    }
}
