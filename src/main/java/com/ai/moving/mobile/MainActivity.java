/*
 * Main screen: a bottom tab bar of three tabs drives a pager of three fragments, with ads shown on
 * entry. init sets the fade transition, initializes Tbs, builds the tabs, fills the pager and
 * links it to the tabs, then requests ads. Tab i and page i line up only because both are added in
 * the same order.
 */
package com.ai.moving.mobile;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.ai.moving.mobile.ad.AdActivity;
import com.ai.moving.mobile.ad.AdConfig;
import com.ai.moving.mobile.ad.AdManager;
import com.ai.moving.mobile.base.BaseFragment;
import com.ai.moving.mobile.fragment.SetFragment;
import com.ai.moving.mobile.fragment.Tab1Fragment;
import com.ai.moving.mobile.fragment.Tab2Fragment;
import com.ai.moving.mobile.util.TbsUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AdActivity {

    @BindView(R.id.pager)
    QMUIViewPager viewPager;

    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(com.melrivel.pickmedialib.R.id.bannerView)
    FrameLayout bannerView;

    private Map<String, Boolean> dialogMap = new HashMap<>();

    private ArrayList<BaseFragment> mPages;


    @Override
    protected void init() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        TbsUtil.initTbs(this);

        initTabs();
        initPages();
        showDialogAd();


    }


    /**
     * Does nothing when ads are disabled; otherwise the full-screen video ad is loaded only when
     * vacation equals 2, and the banner is shown in every enabled case.
     */
    private void showDialogAd() {

        if (AdConfig.adDisable) {
            return;
        }
        if (AdConfig.vacation == 2) {
            AdManager.getInstance().setActivity(this).loadFullVideoAd(false);
        }
        showSecondPage_OneBanner(bannerView);
    }

    private void initTabs() {
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        // The builder is shared, so these settings carry over to all three tabs; normal and
        // selected text are both 12sp, so the label size stays the same when a tab is selected.
        builder.setSelectedIconScale(1f).setTextSize(
                QMUIDisplayHelper.sp2px(this, 12),
                QMUIDisplayHelper.sp2px(this, 12)).setDynamicChangeIconColor(false);
        // Each tab reuses the builder and overrides only its drawables and text before build.
        QMUITab tab1 = builder.setNormalDrawable(
                ContextCompat.getDrawable(this, R.mipmap.tab1_nor))
                .setSelectedDrawable(
                        ContextCompat.getDrawable(this, R.mipmap.tab1_sel))
                .setText("首页").setDynamicChangeIconColor(false).skinChangeWithTintColor(false).build(this);
        QMUITab tab2 = builder.setNormalDrawable(
                ContextCompat.getDrawable(this, R.mipmap.tab2_nor))
                .setSelectedDrawable(
                        ContextCompat.getDrawable(this, R.mipmap.tab2_sel))
                .setText("功能").setDynamicChangeIconColor(false).skinChangeWithTintColor(false).build(this);
        QMUITab tab3 = builder.setNormalDrawable(
                ContextCompat.getDrawable(this, R.mipmap.tab3_nor))
                .setSelectedDrawable(
                        ContextCompat.getDrawable(this, R.mipmap.tab3_sel))
                .setText("个人").setDynamicChangeIconColor(false).skinChangeWithTintColor(false).build(this);


        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        // Called after all tabs are added so the segment lays them out.
        tabSegment.notifyDataChanged();

    }

    /**
     * List order fixes the page index: 0 Tab1Fragment, 1 Tab2Fragment, 2 SetFragment, matching
     * tab1 to tab3.
     */
    private void initPages() {
        mPages = new ArrayList<>();
        mPages.add(new Tab1Fragment());
        mPages.add(new Tab2Fragment());
        mPages.add(new SetFragment());
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), mPages));
        // With swiping off, pages change only through tab taps.
        viewPager.setSwipeable(false);
        // Passing false keeps the tabs built in initTabs instead of rebuilding them from the
        // adapter, so initTabs must run first.
        tabSegment.setupWithViewPager(viewPager, false);
    }



    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }


    /**
     * Serves fragments by position from the list it is given; it holds that same list, so the size
     * and order of mPages are what the pager sees.
     */
    private class PageAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> list;

        public PageAdapter(FragmentManager fm, List<BaseFragment> mPages) {
            super(fm);
            this.list = mPages;
        }

        @Override
        public Fragment getItem(int i) {
            return list.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }

    }

}
