/*
 * Feeds a ListView of video sentences. Each row shows the translation, a n/total counter and three
 * icons: recording, the video's audio and playback of the recording. One row at a time is
 * selected, tracked by isSelected and changed through setSelectItem, which redraws the whole list.
 * The selected row gets its own icon set, plus a status label when a recording exists. Icon taps
 * reach OnClickCallBack only on the selected row, so a row must be selected before its icons do
 * anything. The type string hides icons for each screen mode.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.common.VideoSentenceDataBean;

import java.util.List;

public class CartoonSentenceLvAdapter extends BaseAdapter {
    List<VideoSentenceDataBean> itemDatas;
    Context mContext;
    LayoutInflater inflate;
    /**
     * Index of the selected row. Starting at 0 makes the first row selected until setSelectItem is
     * called.
     */
    int isSelected = 0;
    /**
     * "1" hides the record icon, "2" hides both the record and play-record icons, and any other
     * value leaves all three showing.
     */
    private String type = "";
    private OnClickCallBack onClickCallBack;

    public CartoonSentenceLvAdapter() {
    }

    public CartoonSentenceLvAdapter(Context context, List<VideoSentenceDataBean> itemDatas) {
        mContext = context;
        this.itemDatas = itemDatas;
        inflate = LayoutInflater.from(mContext);
    }

    public CartoonSentenceLvAdapter(Context context, List<VideoSentenceDataBean> itemDatas, String type) {
        mContext = context;
        this.itemDatas = itemDatas;
        this.type = type;
        inflate = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return itemDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return itemDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row gets a fresh holder stored as its tag; a recycled row reuses the holder
        // already kept in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflate.inflate(R.layout.cartoon_sentence_item, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // These lookups run on every call, recycled or new, so the holder fields always point at
        // the children of the convertView being returned.
        holder.record_icon = (SimpleDraweeView) convertView.findViewById(R.id.record_icon);
        holder.video_voice_icon = (SimpleDraweeView) convertView.findViewById(R.id.video_voice_icon);
        holder.play_record_icon = (SimpleDraweeView) convertView.findViewById(R.id.play_record_icon);
        holder.content = (TextView) convertView.findViewById(R.id.content);
        holder.record_pb = (ProgressBar) convertView.findViewById(R.id.record_pb);
        holder.current_index_text = (TextView) convertView.findViewById(R.id.current_index_text);
        holder.status_tv = (TextView) convertView.findViewById(R.id.status_tv);



        holder.content.setText(itemDatas.get(position).getTranslation());
        // The counter is 1-based: position 2 in a list of 5 shows 3/5.
        holder.current_index_text.setText((position + 1) + "/" + itemDatas.size());


        // The progress bar is hidden on every bind.
        holder.record_pb.setVisibility(View.GONE);

        if (type.equals("1")) {
            holder.record_icon.setVisibility(View.GONE);
        } else if (type.equals("2")) {
            holder.record_icon.setVisibility(View.GONE);
            holder.play_record_icon.setVisibility(View.GONE);
        }


        if (isSelected == position) {
            holder.record_icon.setImageURI("res://com.drabeto.learncenter/2131558514");
            holder.video_voice_icon.setImageURI("res://com.drabeto.learncenter/2131558518");

            // Status 0 means no recording yet, so the status label is hidden. Any other status
            // shows the label and switches the play-record icon to its other image.
            if (itemDatas.get(position).getStatus() == 0) {
                // 没有录音
                holder.status_tv.setVisibility(View.GONE);
                holder.play_record_icon.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558510"));
            } else {
                // 有录音
                holder.status_tv.setVisibility(View.VISIBLE);
                holder.play_record_icon.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558508"));
            }


        } else {
            holder.record_icon.setImageURI("res://com.drabeto.learncenter/2131558515");
            holder.video_voice_icon.setImageURI("res://com.drabeto.learncenter/2131558519");
            holder.play_record_icon.setImageURI("res://com.drabeto.learncenter/2131558509");
            // Unselected rows always hide the status label, whatever their recording status.
            holder.status_tv.setVisibility(View.GONE);
        }


        holder.record_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check reads isSelected when the tap happens, not when the row was bound, so
                // a tap on a row that is not currently selected is ignored.
                if (isSelected == position) {
                    onClickCallBack.recordClick();
                }
            }
        });
        holder.video_voice_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSelected == position) {
                    onClickCallBack.videoClick();
                }
            }
        });
        holder.play_record_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isSelected == position) {
                    onClickCallBack.playRecordClick();
                }
            }
        });






        return convertView;
    }

    public class ViewHolder {
        public SimpleDraweeView record_icon;
        public SimpleDraweeView video_voice_icon;
        public SimpleDraweeView play_record_icon;
        public TextView current_index_text;

        public TextView content;
        public ProgressBar record_pb;
        public TextView status_tv;
    }

    /**
     * Stores the new selected index and redraws every visible row, so the old and new rows swap
     * icon sets.
     */
    public void setSelectItem(int id, boolean b) {
        isSelected = id;
        notifyDataSetChanged();
    }

    public OnClickCallBack getOnClickCallBack() {
        return onClickCallBack;
    }

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }


    /**
     * Implemented by the screen that records or plays audio. Each method fires only for the
     * selected row.
     */
    public interface OnClickCallBack {
        void recordClick();
        void videoClick();
        void playRecordClick();
    }
}
