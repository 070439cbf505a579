/*
 * Renders program search results, one recycler_search_program_result row per SearchResult. Each
 * row shows its image, title, video date, pay badge, and a background that marks the program
 * currently being pushed. Each bind compares the stored PUSH_URL, CHANNEL_ID and PROGRAM_ID from
 * SharedPrefsUtils with the result's backUrl, channelId and playbillId. The cast button, the image
 * and the title area get separate listener objects built from this adapter and the row position.
 */
package com.dralador.wtp.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dralador.wtp.R;
import com.dralador.wtp.common.util.DateUtil;
import com.dralador.wtp.common.util.SharedPrefsUtils;
import com.dralador.wtp.model.bean.SearchResult;

import java.util.List;

public class SearchProgramAdapter extends RecyclerView.Adapter<SearchProgramAdapter.SearchProgramViewHolder> {

    List<SearchResult> results;

    private Context context;

    public SearchProgramAdapter(Context context, List<SearchResult> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public SearchProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.recycler_search_program_result, parent, false);
        return new SearchProgramViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchProgramViewHolder holder, final int position) {
        final SearchResult result = results.get(position);
        // Unlike the channel search rows, only titlePic is loaded here, with error_bg shown until
        // it arrives.
        Glide.with(context).load(result.titlePic).placeholder(R.drawable.error_bg).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivChannelIcon);
        holder.ivBtnImageView.setOnClickListener(new SearchProgramCastClickListener(this, position));
        holder.ivChannelIcon.setOnClickListener(new SearchProgramIconClickListener(this, position));
        holder.mTitleContentView.setOnClickListener(new SearchProgramTitleClickListener(this, position));
        // A missing or empty title hides the name with INVISIBLE, which keeps its space so the row
        // layout does not shift. The old text from a recycled row stays set but is not seen.
        if (result.title == null || result.title.equals("")) {
            holder.mNameView.setVisibility(View.INVISIBLE);
        } else {
            holder.mNameView.setVisibility(View.VISIBLE);
            holder.mNameView.setText(result.title);
        }
        // A videoDate of 0 is treated as no date and removes the line. Any other value is passed
        // to DateUtil.formatDate with the pattern yyyy-MM-dd.
        if (result.videoDate == 0L) {
            holder.mLiveNameView.setVisibility(View.GONE);
        } else {
            holder.mLiveNameView.setVisibility(View.VISIBLE);
            holder.mLiveNameView.setText(DateUtil.formatDate(result.videoDate, "yyyy-MM-dd"));
        }
        // 付费图标
        if (result.isPay) {
            holder.mIvVip.setVisibility(View.VISIBLE);
        } else {
            holder.mIvVip.setVisibility(View.GONE);
        }
        // Nothing stored yet (null) matches no row.
        String pushUrl = SharedPrefsUtils.getChannelInfo(context, "PUSH_URL");
        String channelId = SharedPrefsUtils.getChannelInfo(context, "CHANNEL_ID");
        String playbillId = SharedPrefsUtils.getChannelInfo(context, "PROGRAM_ID");
        // TextUtils.equals accepts nulls and counts two nulls as equal. So all three stored values
        // must equal their result fields, null included, for the background to show.
        if (TextUtils.equals(pushUrl, result.backUrl) && TextUtils.equals(channelId, result.channelId) && TextUtils.equals(playbillId, result.playbillId)) {
            holder.ivChannelBg.setVisibility(View.VISIBLE);
        } else {
            holder.ivChannelBg.setVisibility(View.GONE);
        }
    }

    class SearchProgramViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView ivChannelIcon;
        @BindView(R.id.recycler_view_bg)
        View ivChannelBg;
        @BindView(R.id.iv_icon_vip)
        ImageView mIvVip;
        @BindView(R.id.iv_btn_touping)
        ImageView ivBtnImageView;
        @BindView(R.id.ll_title_content)
        LinearLayout mTitleContentView;
        @BindView(R.id.name)
        TextView mNameView;
        @BindView(R.id.live_name)
        TextView mLiveNameView;

        public SearchProgramViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnProgramClickListener {
        void onClick(View view, int position, List<SearchResult> results, int action);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows. The adapter can therefore be built
        // with a null list, and onBindViewHolder is then never called.
        return (results != null && results.size() > 0) ? results.size() : 0;
    }

    OnProgramClickListener listener;

    public void setOnItemClickListener(OnProgramClickListener listener) {
        this.listener = listener;
    }

}
