/*
 * Feeds a ListView of video sentences for a mode in which the record icon is always hidden. Each
 * row shows the translation, a counter, and icons for the video's audio and for playback of the
 * recording. One row is selected at a time through isSelected and setSelectItem, which redraws the
 * list, and only the selected row uses the highlighted icon set. Icon taps reach OnClickCallBack
 * only when the tapped row is the selected one.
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

public class CartoonSentenceLvLocalAdapter extends BaseAdapter {
    List<VideoSentenceDataBean> itemDatas;
    Context mContext;
    LayoutInflater inflate;
    /**
     * Starts at 0, so the first row is selected until setSelectItem says otherwise.
     */
    int isSelected = 0;
    private OnClickCallBack onClickCallBack;

    public CartoonSentenceLvLocalAdapter() {
    }

    public CartoonSentenceLvLocalAdapter(Context context, List<VideoSentenceDataBean> itemDatas) {
        mContext = context;
        this.itemDatas = itemDatas;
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
        // A new row stores a fresh holder as its tag; a recycled row reuses the one in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflate.inflate(R.layout.cartoon_sentence_item, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // The lookups are re-run on every bind so the holder always matches the convertView being
        // returned.
        holder.record_icon = (SimpleDraweeView) convertView.findViewById(R.id.record_icon);
        holder.video_voice_icon = (SimpleDraweeView) convertView.findViewById(R.id.video_voice_icon);
        holder.play_record_icon = (SimpleDraweeView) convertView.findViewById(R.id.play_record_icon);
        holder.content = (TextView) convertView.findViewById(R.id.content);
        holder.record_pb = (ProgressBar) convertView.findViewById(R.id.record_pb);
        holder.current_index_text = (TextView) convertView.findViewById(R.id.current_index_text);



        holder.content.setText(itemDatas.get(position).getTranslation());
        holder.current_index_text.setText((position) + "/" + itemDatas.size());

        holder.record_pb.setVisibility(View.GONE);
        // The record icon is hidden on every row, though below it still gets an image and a click
        // listener.
        holder.record_icon.setVisibility(View.GONE);

        if (isSelected == position) {
            holder.record_icon.setImageURI("res://com.drabeto.learncenter/2131558514");
            holder.video_voice_icon.setImageURI("res://com.drabeto.learncenter/2131558518");

            // Status 0 means no recording yet. Any other status switches the play-record icon to
            // its other image.
            if (itemDatas.get(position).getStatus() == 0) {
                // 没有录音
                holder.play_record_icon.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558510"));
            } else {
                holder.play_record_icon.setImageURI(Uri.parse("res://com.drabeto.learncenter/2131558508"));
            }

        } else {
            // Unselected rows use the plain icon set regardless of recording status.
            holder.record_icon.setImageURI("res://com.drabeto.learncenter/2131558515");
            holder.video_voice_icon.setImageURI("res://com.drabeto.learncenter/2131558519");
            holder.play_record_icon.setImageURI("res://com.drabeto.learncenter/2131558509");
        }


        holder.record_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isSelected is read when the tap happens, not when the row was bound, so taps on
                // a row that has since lost the selection are ignored.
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
    }

    /**
     * Moves the selection and redraws every visible row so the highlighted icons follow it.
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
     * Implemented by the screen that plays audio or records. Each method is called only for the
     * selected row.
     */
    public interface OnClickCallBack {
        void recordClick();
        void videoClick();
        void playRecordClick();
    }
}
