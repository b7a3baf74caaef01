/*
 * Shows one organization per row with its name, email and phone. Tapping the call label passes the
 * phone string to the ServiceImp given in the constructor. The adapter does not dial or act on the
 * number itself; that is left entirely to the listener.
 */
package com.drabeto.learncenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.ServiceBean;
import com.drabeto.learncenter.ui.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.ui.adapter.base.CustomViewHold;
import com.drabeto.learncenter.ui.callback.ServiceImp;

import java.util.List;

public class ServiceAdapter extends CommonRecycleViewAdapter<ServiceBean.ResultBean> {

    Context mContext;
    /**
     * May be null, in which case taps on the call label do nothing.
     */
    ServiceImp listener;

    public ServiceAdapter(Context mContext, List<ServiceBean.ResultBean> itemDatas, ServiceImp listener) {
        super(mContext, R.layout.service_item, itemDatas);
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final ServiceBean.ResultBean item, int position) {

        TextView phoneText = (TextView) customViewHold.getView(R.id.phone_text);
        TextView callText = (TextView) customViewHold.getView(R.id.call_text);
        TextView emailText = (TextView) customViewHold.getView(R.id.email_text);
        TextView companyText = (TextView) customViewHold.getView(R.id.company_text);


        companyText.setText(item.getOrganizationName());
        emailText.setText(item.getOrganizationEmail());
        phoneText.setText(item.getOrganizationPhone());

        //拨打电话
        callText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener!=null){
                    listener.onClick(item.getOrganizationPhone());
                }

            }
        });


    }
}
