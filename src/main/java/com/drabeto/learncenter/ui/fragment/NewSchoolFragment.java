/*
 * Shows a class screen whose panels depend on two role flags kept in SPUtils: a role picker, a
 * join-class form, or a teacher's class list with a create button. The stored flags and class id
 * decide what onCreateView and onHiddenChanged show. Pressing confirm, or showing the fragment
 * again, calls swapIdentify, whose server reply leads either to getClassList for a student or to
 * getTeacherClassList for a teacher. Student paths that find or join a class store its id and name
 * and open CartoonChildHomeActivity, while the teacher path fills the list and writes the teacher
 * flag back. Every network reply first checks getView so it never touches views after they were
 * unbound.
 */
package com.drabeto.learncenter.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.BaseBean;
import com.drabeto.learncenter.bean.CartoonClassListBean;
import com.drabeto.learncenter.bean.CartoonJoinClassResultBean;
import com.drabeto.learncenter.bean.CartoonRoleDataBean;
import com.drabeto.learncenter.bean.CartoonTeacherListClassDataBean;
import com.drabeto.learncenter.bean.CheckCreatClassDataBean;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.CustomNetCallBack;
import com.drabeto.learncenter.net.CustomNetSubscriber;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.ui.activity.CartoonChildHomeActivity;
import com.drabeto.learncenter.ui.activity.CartoonCreatClassActivity;
import com.drabeto.learncenter.ui.activity.CartoonSearchActivity;
import com.drabeto.learncenter.ui.adapter.CartoonTeacherClassListAdapter;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.NetUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class NewSchoolFragment extends Fragment {


    /**
     * Holds the role picked in the role panel and is toggled by the student and teacher taps.
     * confirm turns true into swapType "0" and false into "1". It starts true, matching the
     * student highlight that onCreateView applies when the student flag is stored.
     */
    boolean isStudent = true;
    /**
     * Set true only where the teacher view is prepared: onCreateView's teacher branch and
     * swapIdentify's teacher success. Both places also create cartoonClassListAdapter, so
     * onResume's check on this flag ensures the adapter exists before the list is loaded. Nothing
     * sets it back to false.
     */
    boolean isConfrim = false;
    @Bind(R.id.select_role)
    LinearLayout selectRole;
    @Bind(R.id.password_again_edit)
    EditText passwordAgainEdit;
    @Bind(R.id.password_again_delete)
    ImageView passwordAgainDelete;
    @Bind(R.id.join_class)
    LinearLayout joinClass;
    @Bind(R.id.confirm)
    Button confirm;
    @Bind(R.id.teacher_role)
    LinearLayout teacherRole;
    @Bind(R.id.student_role)
    LinearLayout studentRole;
    @Bind(R.id.creat_class)
    TextView creatClass;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.creat_class_temp1)
    RelativeLayout creatClassTemp1;
    @Bind(R.id.creat_class_temp)
    LinearLayout creatClassTemp;
    @Bind(R.id.creat_class_ll)
    LinearLayout creatClassLl;
    /**
     * Created at most once per fragment instance, lazily in either teacher path, and then reused.
     * getTeacherClassList uses it without a null check, so it must exist before that call.
     */
    CartoonTeacherClassListAdapter cartoonClassListAdapter;
    /**
     * Starts as the empty list handed to the adapter when it is created. Later lists reach the
     * adapter through its notifyDataSetChanged overload instead.
     */
    ArrayList<CartoonTeacherListClassDataBean.ClassVOBean> itemDatas;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. ButterKnife.bind must follow the inflate, since every branch below uses the
        // bound fields.
        View view = inflater.inflate(R.layout.fragment_new_school, container, false);
        ButterKnife.bind(this, view);

        // The stored student flag wins when both flags are set. With neither flag set nothing
        // changes here, so the layout's own visibility stands until onHiddenChanged shows the role
        // panel.
        if (SPUtils.gettStudentRole()) {
            isStudent = true;
            teacherRole.setBackground(null);
            studentRole.setBackgroundResource(R.drawable.cartoon_select_role);
        } else if (SPUtils.gettTeacherRole()) {
            // The teacher branch shows the create button and the class area and hides the join and
            // role panels without waiting for a server reply. onResume, which runs after this,
            // then loads the list.
            isConfrim = true;
            creatClass.setVisibility(View.VISIBLE);
            joinClass.setVisibility(View.GONE);
            selectRole.setVisibility(View.GONE);
            creatClassLl.setVisibility(View.VISIBLE);
            creatClassTemp.setVisibility(View.GONE);
            creatClassTemp1.setVisibility(View.VISIBLE);
            if (cartoonClassListAdapter == null) {
                itemDatas = new ArrayList<>();
                cartoonClassListAdapter = new CartoonTeacherClassListAdapter(getActivity(), itemDatas);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(cartoonClassListAdapter);
            }
        }
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.MyLog("setUserVisibleHint", "onResume");

        // Reloads the teacher list on every resume, but only after a teacher view was set up and
        // while the stored teacher flag is still true. Student and no-role states load nothing
        // here.
        if (isConfrim) {
            if (SPUtils.gettTeacherRole()) {
                getTeacherClassList();
            }
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs only when a transaction hides or shows the fragment, not on its first display,
        // so each time it is shown again the role is re-checked against the server.
        if (!hidden) {
            LogUtil.MyLog("setUserVisibleHint", "显示出来了");


            // A student who already has a stored class id gets no request, while one without a
            // class id asks the server to confirm the student role, which may lead to
            // getClassList. A teacher is always re-confirmed, and with no stored role the role
            // panel is shown.
            if (SPUtils.gettStudentRole()) {
                if (TextUtils.isEmpty(SPUtils.getClassID())) {
                    swapIdentify("0");

                }

            } else if (SPUtils.gettTeacherRole()) {
                swapIdentify("1");
            } else {

                joinClass.setVisibility(View.GONE);
                selectRole.setVisibility(View.VISIBLE);
                creatClassLl.setVisibility(View.GONE);
                creatClass.setVisibility(View.GONE);
            }


        } else {
            LogUtil.MyLog("setUserVisibleHint", "hidden");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Butter Knife sets every bound view to null here. Network callbacks check getView() and
        // return early after this.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.student_role, R.id.serch_tv, R.id.teacher_role, R.id.confirm, R.id.join, R.id.select_role,
            R.id.password_again_delete, R.id.join_class, R.id.creat_class})
    public void onViewClicked(View view) {
        // Nine ids are wired to this method, but select_role, password_again_delete and join_class
        // fall into the default case and do nothing.
        switch (view.getId()) {
            case R.id.serch_tv:
                Intent intent = new Intent(getActivity(), CartoonSearchActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.confirm:
                // Uses the role last tapped; for example, tapping teacher and then confirm sends
                // swapType "1".
                if (isStudent) {
                    swapIdentify("0");
                } else {
                    swapIdentify("1");
                }

                break;
            case R.id.teacher_role:
                // Tapping a role only moves the highlight and sets isStudent. Nothing is sent
                // until confirm is pressed.
                isStudent = false;
                studentRole.setBackground(null);
                teacherRole.setBackgroundResource(R.drawable.cartoon_select_role);
                break;
            case R.id.student_role:
                isStudent = true;
                teacherRole.setBackground(null);
                studentRole.setBackgroundResource(R.drawable.cartoon_select_role);
                break;
            case R.id.creat_class:
                // Asks the server first, and the create-class screen opens only if that check
                // succeeds.
                checkCreateClassNum();

                break;
            case R.id.join: {
                joinclass();
            }

                break;
            default:
                break;
        }

    }

    private void joinclass() {
        // The typed class number is sent as it stands, whether empty or not, with no local check.
        String editStr = passwordAgainEdit.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("classNo", editStr);
        HttpMehtod.getInstance().cartoonJoinClass(map, new CustomNetSubscriber(getActivity()) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                if (NewSchoolFragment.this.getView() == null) {
                    return;
                }
                // Parses the raw reply into a BaseBean and hands it to CustomNetCallBack, which
                // reports through the success and fail methods set below once dealData runs.
                BaseBean<CartoonJoinClassResultBean> baseBean = Utils.<CartoonJoinClassResultBean>fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonJoinClassResultBean.class);
                CustomNetCallBack<CartoonJoinClassResultBean> callBack = new CustomNetCallBack<CartoonJoinClassResultBean>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonJoinClassResultBean>() {
                    @Override
                    public void success(CartoonJoinClassResultBean dataBean) {

                        ToastUtil.show("班级加入成功");
                        // Stores the class as one "id,name" string; for example, id 12 and name A
                        // give "12,A". The same values go into MyApplication as strings, and the
                        // flags are set to student only before the child home screen opens.
                        SPUtils.putClassID(dataBean.getResult().getClassId() + "," + dataBean.getResult().getClassName());
                        MyApplication.classIDStr = dataBean.getResult().getClassId() + "";
                        MyApplication.classNameStr = dataBean.getResult().getClassName() + "";
                        SPUtils.putStudentRole(true);
                        SPUtils.putTeacherRole(false);
                        Intent intent = new Intent(NewSchoolFragment.this.getActivity(), CartoonChildHomeActivity.class);

                        NewSchoolFragment.this.startActivity(intent);

                    }

                    // A failed join leaves the form as it was; this fragment does nothing more.
                    @Override
                    public void fail(String errorCode) {

                    }

                });
                callBack.dealData();
            }

        });


    }

    /**
     * Fetches the student's classes with an empty request. The first entry becomes the current
     * class. An empty or missing list, a failed reply and a transport error all lead to the
     * join-class panel.
     */
    private void getClassList() {
        Map<String, Object> map = new HashMap<>();
        HttpMehtod.getInstance().cartoonListOfClass(map, new CustomNetSubscriber(getActivity(), true) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                if (NewSchoolFragment.this.getView() == null) {
                    return;
                }
                BaseBean<CartoonClassListBean> baseBean = Utils.<CartoonClassListBean>fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonClassListBean.class);
                CustomNetCallBack<CartoonClassListBean> callBack = new CustomNetCallBack<CartoonClassListBean>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonClassListBean>() {
                    @Override
                    public void success(CartoonClassListBean dataBean) {


                        // Only index 0 is used when the student belongs to several classes. A null
                        // result and an empty list both take the else branch.
                        if (dataBean.getResult() != null && dataBean.getResult().size() > 0) {
                            MyApplication.classNameStr = dataBean.getResult().get(0).getClassName();
                            MyApplication.classIDStr = dataBean.getResult().get(0).getClassId() + "";
                            SPUtils.putClassID(MyApplication.classIDStr + "," + MyApplication.classNameStr);


                            LogUtil.MyLog("putStudentRole", "======getClassList======");
                            // Rewrites the flags to student only, so onCreateView and
                            // onHiddenChanged take the student branch next time.
                            SPUtils.putStudentRole(true);
                            SPUtils.putTeacherRole(false);

                            Intent intent = new Intent(NewSchoolFragment.this.getActivity(), CartoonChildHomeActivity.class);
                            NewSchoolFragment.this.startActivity(intent);
                        } else {

                            LogUtil.MyLog("CartoonClassListBean", "=======CartoonClassListBean===");


                            // With no class yet, the join form is shown and the role panel and
                            // both teacher views are hidden.
                            joinClass.setVisibility(View.VISIBLE);
                            selectRole.setVisibility(View.GONE);
                            creatClassLl.setVisibility(View.GONE);
                            creatClass.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void fail(String errorCode) {

                        joinClass.setVisibility(View.VISIBLE);
                        selectRole.setVisibility(View.GONE);
                        creatClassLl.setVisibility(View.GONE);
                        creatClass.setVisibility(View.GONE);
                    }

                });
                callBack.dealData();
            }

            // Transport errors arrive here rather than in fail. The superclass handler runs first;
            // then, if the view still exists, only the join and role panels are switched, and the
            // teacher views are left as they were.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (NewSchoolFragment.this.getView() == null) {
                    return;
                }
                joinClass.setVisibility(View.VISIBLE);
                selectRole.setVisibility(View.GONE);

            }
        });

    }

    // swapType "0" switches to the student role, "1" to the teacher role
    private void swapIdentify(String swapType) {
        Map<String, Object> map = new HashMap<>();
        map.put("swapType", swapType);
        HttpMehtod.getInstance().swapIdentify(map, new CustomNetSubscriber(getActivity(), false) {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                if (NewSchoolFragment.this.getView() == null) {
                    return;
                }
                BaseBean<CartoonRoleDataBean> baseBean = Utils.<CartoonRoleDataBean>fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonRoleDataBean.class);
                CustomNetCallBack<CartoonRoleDataBean> callBack = new CustomNetCallBack<CartoonRoleDataBean>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonRoleDataBean>() {
                    @Override
                    public void success(CartoonRoleDataBean dataBean) {
                        // swapType is captured from the enclosing call, and a non-empty id in the
                        // reply counts as the switch being accepted. If a student switch is
                        // accepted it leads to getClassList; if refused, it shows the join form.
                        if (swapType.equals("0")) {
                            if (!TextUtils.isEmpty(dataBean.getId())) {

                                getClassList();
                            } else {

                                joinClass.setVisibility(View.VISIBLE);
                                selectRole.setVisibility(View.GONE);
                                creatClassLl.setVisibility(View.GONE);
                                creatClass.setVisibility(View.GONE);
                            }


                        } else if (swapType.equals("1")) {

                            // When the teacher switch is accepted, the code marks the teacher view
                            // as set up, creates the adapter if it does not exist yet, then loads
                            // the list. This order matters because getTeacherClassList's success
                            // uses the adapter without a null check.
                            if (!TextUtils.isEmpty(dataBean.getId())) {
                                isConfrim = true;
                                creatClass.setVisibility(View.VISIBLE);


                                if (cartoonClassListAdapter == null) {
                                    itemDatas = new ArrayList<>();
                                    cartoonClassListAdapter = new CartoonTeacherClassListAdapter(getActivity(), itemDatas);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    recyclerView.setAdapter(cartoonClassListAdapter);
                                }

                                getTeacherClassList();
                            } else {

                                // A refused teacher switch returns to the role panel so another
                                // role can be picked.
                                ToastUtil.show("用户不是老师");
                                joinClass.setVisibility(View.GONE);
                                selectRole.setVisibility(View.VISIBLE);
                                creatClassLl.setVisibility(View.GONE);
                                creatClass.setVisibility(View.GONE);
                            }

                        }

                    }

                    @Override
                    public void fail(String errorCode) {

                        // Any failed switch, whether to student or teacher, shows the role panel
                        // again and hides the rest.
                        joinClass.setVisibility(View.GONE);
                        selectRole.setVisibility(View.VISIBLE);
                        creatClassLl.setVisibility(View.GONE);
                        creatClass.setVisibility(View.GONE);

                    }

                });
                callBack.dealData();
            }
        });
    }

    /**
     * Loads the teacher's classes with an empty request. Its success path assumes
     * cartoonClassListAdapter was already created by one of the two teacher setups.
     */
    private void getTeacherClassList() {
        Map<String, Object> map = new HashMap<>();
        HttpMehtod.getInstance().getListClass(map, new CustomNetSubscriber(getActivity(), false) {

            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                if (NewSchoolFragment.this.getView() == null) {
                    return;
                }
                BaseBean<CartoonTeacherListClassDataBean> baseBean = Utils.<CartoonTeacherListClassDataBean>fromJsonObject(NetUtil.getResResult(responseBodyResponse), CartoonTeacherListClassDataBean.class);
                CustomNetCallBack<CartoonTeacherListClassDataBean> callBack = new CustomNetCallBack<CartoonTeacherListClassDataBean>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CartoonTeacherListClassDataBean>() {
                    @Override
                    public void success(CartoonTeacherListClassDataBean dataBean) {
                        LogUtil.MyLog("putStudentRole", "=====asdas=getClassList======");
                        // A successful list reply rewrites the stored flags to teacher only, so
                        // the teacher branch wins in onCreateView next time.
                        SPUtils.putStudentRole(false);
                        SPUtils.putTeacherRole(true);
                        // Passes the new class list to the adapter's own notifyDataSetChanged
                        // overload, which takes the list as its argument.
                        cartoonClassListAdapter.notifyDataSetChanged(dataBean.getClassVO());


                        joinClass.setVisibility(View.GONE);
                        selectRole.setVisibility(View.GONE);
                        creatClassLl.setVisibility(View.VISIBLE);
                        creatClassTemp.setVisibility(View.GONE);
                        creatClassTemp1.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void fail(String errorCode) {
                        // On failure the teacher area stays visible, but creatClassTemp is shown
                        // in place of creatClassTemp1, the reverse of the success case.
                        joinClass.setVisibility(View.GONE);
                        selectRole.setVisibility(View.GONE);
                        creatClassLl.setVisibility(View.VISIBLE);
                        creatClassTemp.setVisibility(View.VISIBLE);
                        creatClassTemp1.setVisibility(View.GONE);
                    }

                });
                callBack.dealData();
            }
        });

    }

    /**
     * Asks the server whether a class may be created. Only a success opens
     * CartoonCreatClassActivity, and a failure leaves the screen unchanged.
     */
    private void checkCreateClassNum() {
        Map<String, Object> map = new HashMap<>();
        HttpMehtod.getInstance().checkCreateClassNum(map, new CustomNetSubscriber(getActivity(), false) {

            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                if (NewSchoolFragment.this.getView() == null) {
                    return;
                }
                BaseBean<CheckCreatClassDataBean> baseBean = Utils.<CheckCreatClassDataBean>fromJsonObject(NetUtil.getResResult(responseBodyResponse), CheckCreatClassDataBean.class);
                CustomNetCallBack<CheckCreatClassDataBean> callBack = new CustomNetCallBack<CheckCreatClassDataBean>(getContext(), baseBean);
                callBack.setCallBack(new CustomNetCallBack.NetCallBack<CheckCreatClassDataBean>() {
                    @Override
                    public void success(CheckCreatClassDataBean dataBean) {

                        Intent intent = new Intent(NewSchoolFragment.this.getActivity(), CartoonCreatClassActivity.class);
                        NewSchoolFragment.this.startActivity(intent);


                    }

                    @Override
                    public void fail(String errorCode) {


                    }

                });
                callBack.dealData();
            }
        });
    }

}
