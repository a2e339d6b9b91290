/*
 * Shows each media item in the shared ThisUtils.sendModels list along with its transfer state. The
 * row's status comes from ThisUtils.statusModels, looked up by the item's position. That status
 * sets the label, the progress bar and the transferred-size text, while the full size and, for
 * flag 2 items, the duration are shown beside it.
 */
package com.ai.moving.mobile.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ai.moving.mobile.R;
import com.ai.moving.mobile.entity.trans.TransmissionStatusModel;
import com.ai.moving.mobile.util.FileUtils;
import com.ai.moving.mobile.util.ThisUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.melrivel.pickmedialib.MediaModel;

public class TransmissionMediaAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public TransmissionMediaAdapter() {
        super(R.layout.item_transmission_media, ThisUtils.sendModels);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        QMUIRadiusImageView2 imageView2 = helper.getView(R.id.qiv2_item);
        Glide.with(getContext()).load(item.getPath()).into(imageView2);
        ProgressBar progressBar = helper.getView(R.id.pb_item);
        // The bar's maximum is the item's size value narrowed to int, so the status progress is
        // measured against the file size.
        progressBar.setMax((int) item.getSizeV());
        TextView tvItem1 = helper.getView(R.id.tv_item1);
        TextView tvItem2 = helper.getView(R.id.tv_item2);
        TransmissionStatusModel statusModel = ThisUtils.statusModels.get(getItemPosition(item));
        // With no status for this position, the row shows the first label, an empty bar and the
        // zero-kilobyte text.
        if (statusModel != null) {
            switch (statusModel.getType()) {
                case PROGRESS:
                case SENDING:
                    tvItem1.setText(R.string.transmission2);
                    progressBar.setProgress(statusModel.getProgress());
                    tvItem2.setText(FileUtils.convertFileSize(statusModel.getProgress()));
                    break;
                // Success fills the bar to its maximum and shows the full size in place of the
                // progress count.
                case SUCCESS:
                    tvItem1.setText(R.string.transmission3);
                    progressBar.setProgress(progressBar.getMax());
                    tvItem2.setText(item.getSize());
                    break;
                // Any other status type shows the fourth label with whatever progress was reached.
                default:
                    tvItem1.setText(R.string.transmission4);
                    progressBar.setProgress(statusModel.getProgress());
                    tvItem2.setText(FileUtils.convertFileSize(statusModel.getProgress()));
                    break;
            }
        } else {
            tvItem1.setText(R.string.transmission1);
            progressBar.setProgress(0);
            tvItem2.setText(R.string._0kb);
        }
        helper.setText(R.id.tv_item3, item.getSize());
        TextView tvItem4 = helper.getView(R.id.tv_item4);
        if (item.getFlag() == 2) {
            tvItem4.setVisibility(View.VISIBLE);
            tvItem4.setText(item.getDuration());
        } else {
            tvItem4.setVisibility(View.GONE);
        }
    }
}
