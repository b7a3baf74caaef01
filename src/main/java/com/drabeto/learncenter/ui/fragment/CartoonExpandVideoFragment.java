/*
 * Shows one video page of a question set: newInstance stores the question's stem list in the
 * arguments, onCreate picks the video URL, cover image URL and text out of it, and onCreateView
 * sets up the player and the text view. The player is paused when the pager hides the page or the
 * fragment pauses, and released together with the view. The fmCallBack methods tell the host that
 * this page has nothing to submit.
 */
package com.drabeto.learncenter.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonStudentSubjectiveDataBean;
import com.drabeto.learncenter.ui.view.CustomVedioPlayer;
import com.drabeto.learncenter.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Expansion video (question category "11"): the learner watches the question's video; there is
 * nothing to record or submit on this page.
 */
public class CartoonExpandVideoFragment extends BaseFragment {
    View rootView;
    CustomVedioPlayer videoPlayer;
    /**
     * Empty by default, so a stem list that lacks one of the keys leaves that part empty rather
     * than null.
     */
    String videoUrl = "", coverImg = "", text = "";

    public static CartoonExpandVideoFragment newInstance(ArrayList<CartoonStudentSubjectiveDataBean.StemsListBean> stemsListBean) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("stemsListBean", stemsListBean);
        CartoonExpandVideoFragment fragment = new CartoonExpandVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            List<CartoonStudentSubjectiveDataBean.StemsListBean> stemsListBean = getArguments().getParcelableArrayList("stemsListBean");
            if (stemsListBean != null) {
                for (CartoonStudentSubjectiveDataBean.StemsListBean stem : stemsListBean) {
                    // Keys other than these three are ignored; if a key appears twice, the later
                    // value wins.
                    switch (stem.getKey()) {
                        case "video_url":
                            videoUrl = stem.getValue();
                            break;
                        case "cover_img_url":
                            coverImg = stem.getValue();
                            break;
                        case "text":
                            text = stem.getValue();
                            break;
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cartoon_expand_video, container, false);
        videoPlayer = (CustomVedioPlayer) rootView.findViewById(R.id.expand_video_player);
        TextView textContent = (TextView) rootView.findViewById(R.id.expand_video_text);
        textContent.setText(text);
        // Empty text is hidden so the page takes no space for it.
        textContent.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);

        // true asks the player to cache the video while playing, under the directory from
        // FileUtils.getCartoonPath(); the empty title goes with the title view hidden below.
        videoPlayer.setUp(videoUrl, true, new File(FileUtils.getCartoonPath()), "");
        // A new image view built here serves as the player's thumbnail, loaded from the cover URL.
        SimpleDraweeView cover = new SimpleDraweeView(getActivity());
        cover.setImageURI(coverImg);
        videoPlayer.setThumbImageView(cover);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        return rootView;
    }

    /**
     * The pager keeps neighbouring pages alive, so the video stops when its page is swiped away.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // videoPlayer is null before onCreateView and after onDestroyView, and visibility hints
        // can arrive at either time, hence the check.
        if (!isVisibleToUser && videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        videoPlayer.release();
        // Cleared so a later visibility hint does not touch the released player.
        videoPlayer = null;
    }

    @Override
    public void fmCallBack() {
        // A video page has no answer to submit.
    }

    @Override
    public String fmCallBackValue() {
        // Returns NO_DO_SUBMMIT in place of an answer, since fmCallBack collects nothing.
        return NO_DO_SUBMMIT;
    }

    @Override
    public String fmCallBackName() {
        // No answer name goes with the missing answer.
        return null;
    }
}
