/*
 * Builds the personal page: onCreateView inflates the layout, puts one click listener on ten
 * entries and fills the avatar and name from LoginUserSharePrefernce. The same refresh, showUser,
 * runs again in onResume and each time the fragment is un-hidden, so the header follows the stored
 * login data. onClick maps each entry id to an activity; the lesson, order and activity entries
 * instead open the in-app web page at an address from Constant through openMall.
 */
package com.drabeto.learncenter.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
import com.drabeto.learncenter.ui.activity.MyBusinessCooperationActivity;
import com.drabeto.learncenter.ui.activity.MyMsgActivity;
import com.drabeto.learncenter.ui.activity.MyQRActivity;
import com.drabeto.learncenter.ui.activity.MySchoolActivity;
import com.drabeto.learncenter.ui.activity.MyServiceActivity;
import com.drabeto.learncenter.ui.activity.SettingInfoActivity;
import com.drabeto.learncenter.ui.activity.base.MallCommonH5Activity;

/**
 * "我的" tab of MainActivity, shown only to a logged-in user: profile header and the entries to
 * the user's own screens and mall pages.
 */
public class MyselfFragment extends Fragment implements View.OnClickListener {

    View view;
    SimpleDraweeView headerIcon;
    TextView name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_myself, container, false);
        headerIcon = (SimpleDraweeView) view.findViewById(R.id.myself_header);
        name = (TextView) view.findViewById(R.id.myself_name);
        // Every id here must exist in fragment_myself, or findViewById returns null and
        // setOnClickListener throws; an entry added to onClick must also be added here to receive
        // clicks.
        int[] ids = {R.id.myself_info, R.id.myself_msg, R.id.myself_school, R.id.myself_qr, R.id.myself_lesson,
                R.id.myself_order, R.id.myself_activity, R.id.myself_service, R.id.myself_business, R.id.myself_setting};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Filled at once; onResume repeats it, which costs only a re-read of the stored values.
        showUser();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a name or avatar stored while another screen was
        // open appears here.
        showUser();
    }

    /**
     * MainActivity keeps this fragment and only hides it, so the user may have changed (log out and
     * in again) or edited the profile by the time it is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showUser();
        }
    }

    private void showUser() {
        // Guards calls made before onCreateView has built the view and assigned headerIcon and
        // name.
        if (view == null) {
            return;
        }
        headerIcon.setImageURI(LoginUserSharePrefernce.getHeaderPath());
        name.setText(LoginUserSharePrefernce.getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myself_info:
            // The profile row and the settings row both lead to SettingInfoActivity.
            case R.id.myself_setting:
                startActivity(new Intent(getActivity(), SettingInfoActivity.class));
                break;
            case R.id.myself_msg:
                startActivity(new Intent(getActivity(), MyMsgActivity.class));
                break;
            case R.id.myself_school:
                startActivity(new Intent(getActivity(), MySchoolActivity.class));
                break;
            case R.id.myself_qr:
                startActivity(new Intent(getActivity(), MyQRActivity.class));
                break;
            case R.id.myself_lesson:
                openMall(Constant.getMyLesson());
                break;
            case R.id.myself_order:
                openMall(Constant.getMallOrder());
                break;
            case R.id.myself_activity:
                openMall(Constant.getMallActivity());
                break;
            case R.id.myself_service:
                startActivity(new Intent(getActivity(), MyServiceActivity.class));
                break;
            case R.id.myself_business:
                startActivity(new Intent(getActivity(), MyBusinessCooperationActivity.class));
                break;
        }
    }

    private void openMall(String url) {
        Intent intent = new Intent(getActivity(), MallCommonH5Activity.class);
        // MallCommonH5Activity loads nothing when this URL is null or empty.
        intent.putExtra(MallCommonH5Activity.URL_KEY, url);
        startActivity(intent);
    }
}
