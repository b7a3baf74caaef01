/*
 * Lets the user edit their nickname. The field is prefilled from LoginUserSharePrefernce, and the
 * toolbar's right-hand 保存 action submits a non-empty value through HttpMehtod.setName. The
 * response is parsed into a BaseBean<SetNameDataBean> and passed to CustomNetCallBack. The new
 * name is written back to preferences and the screen closed only when the returned result is 1.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.SetNameDataBean;
import com.drabeto.learncenter.common.LoginUserSharePrefernce;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 修改昵称
 */

public class SettingNameActivity extends BaseActivity {

    @Bind(R.id.name)
    EditText name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_name, BaseActivity.Status.STATUS, "修改昵称");
        // Must run after setContentView and before name is used below, because it fills the name
        // field from the inflated layout.
        ButterKnife.bind(this);
        name.setText(LoginUserSharePrefernce.getName());
        // Moves the cursor to the end of the prefilled nickname, e.g. after all 4 characters of a
        // 4-character name.
        name.setSelection(LoginUserSharePrefernce.getName().length());
        setRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty only rejects zero-length text, so a nickname made only of spaces is
                // still sent.
                if (!TextUtils.isEmpty(name.getText())) {
                    setName(name.getText().toString());
                }else {
                    ToastUtil.show("昵称不能为空");
                }
            }
        });
    }

    /**
     * The parameter shadows the EditText field, so name inside the callbacks is the submitted
     * string, and that string is what gets stored.
     */
    private void setName(final String name) {
        HttpMehtod.getInstance().setName(name, new CustomNetSubscriber(this) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                String result = NetUtil.getResResult(responseBodyResponse);
                BaseBean<SetNameDataBean> baseBean = Utils.fromJsonObject(result, SetNameDataBean.class);
                CustomNetCallBack<SetNameDataBean> customNetCallBack = new CustomNetCallBack<>(getContext(), baseBean);
                customNetCallBack.setCallBack(new CustomNetCallBack.NetCallBack<SetNameDataBean>() {
                    @Override
                    public void success(SetNameDataBean dataBean) {
                        // Any result other than 1 leaves the stored name unchanged and keeps the
                        // screen open.
                        if (dataBean.getResult() == 1) {
                            ToastUtil.show("昵称修改成功");
                            LoginUserSharePrefernce.putName(name);
                            LoginUserSharePrefernce.isUpdate();
                            finish();
                        } else {
                            ToastUtil.show("昵称修改失败");
                        }
                    }

                    @Override
                    public void fail(String errorCode) {

                    }
                }).dealData();
            }
        });
    }
}
