/*
 * Feeds a two-way scrolling report table. Row 0 holds the column headings, column 0 holds one
 * student per row, and every other cell shows a string from a row-by-column list. getItemViewType
 * maps a (row, column) pair to one of four cell kinds, onCreateViewHolder inflates a layout per
 * kind, and onBindViewHolder fills it from the three lists given through the setters. Indexes
 * shift by one wherever the heading row or the student column takes position 0, so the list sizes
 * must line up with the row and column counts.
 */
package com.drabeto.learncenter.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonTeacherReportDataBean;
import com.kelin.scrollablepanel.library.PanelAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScrollablePanelAdapter extends PanelAdapter {
    /**
     * Cell kinds returned by getItemViewType. TITLE_TYPE is used only for the top-left corner.
     */
    private static final int ROOM_TYPE = 0;
    private static final int HORIZONTAL_TYPE = 1;
    private static final int ORDER_TYPE = 2;
    private static final int TITLE_TYPE = 4;

    /**
     * One entry per student; entry i is drawn at row i + 1.
     */
    private List<CartoonTeacherReportDataBean.ResultBean.StatisticListBean> roomInfoList = new ArrayList<>();
    /**
     * One entry per table column, counting column 0. Entry 0 belongs to the corner, which is never
     * bound, so the shown headings start at index 1.
     */
    private List<String> horizontalInfoList = new ArrayList<>();
    /**
     * Cell texts per student: ordersList[r][c] is drawn at row r + 1, column c + 1. Each inner
     * list therefore needs getColumnCount() - 1 entries.
     */
    private List<List<String>> ordersList = new ArrayList<>();

    @Override
    public int getRowCount() {
        // Adds one row for the headings; for example, 3 students give 4 rows.
        return roomInfoList.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // Not increased by one, because the heading list already has an entry for the student
        // column.
        return horizontalInfoList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        int viewType = getItemViewType(row, column);
        switch (viewType) {
            case ROOM_TYPE:
                setRoleView(row, (RoleViewHolder) holder);
                break;
            case HORIZONTAL_TYPE:
                setHorizontalView(column, (HorizontalViewHolder) holder);
                break;
            case ORDER_TYPE:
                setOrderView(row, column, (OrderViewHolder) holder);
                break;
            // The corner keeps whatever its inflated layout shows; nothing is bound into it.
            case TITLE_TYPE:
                break;
            default:
                setOrderView(row, column, (OrderViewHolder) holder);
                break;
        }
    }

    @Override
    public int getItemViewType(int row, int column) {
        // The corner is checked first, then column 0, then row 0. For example, (0,0) is
        // TITLE_TYPE, (2,0) is ROOM_TYPE, (0,3) is HORIZONTAL_TYPE and (2,3) is ORDER_TYPE.
        return column == 0 && row == 0 ? TITLE_TYPE : column == 0 ? ROOM_TYPE : row == 0 ? HORIZONTAL_TYPE : ORDER_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TITLE_TYPE:
                holder = new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_cartoon_teacher_class_report_name, parent, false));
                break;
            case ROOM_TYPE:
                holder = new RoleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_cartoon_teacher_class_report_student_item, parent, false));
                break;
            case HORIZONTAL_TYPE:
                holder = new HorizontalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_cartoon_teacher_class_report_title_item, parent, false));
                break;
            case ORDER_TYPE:
                holder = new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_cartoon_teacher_class_report_subject_item, parent, false));
                break;
            default:
                holder = new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_cartoon_teacher_class_report_subject_item, parent, false));
                break;
        }
        return holder;
    }

    private void setHorizontalView(int pos, HorizontalViewHolder viewHolder) {
        String title = horizontalInfoList.get(pos);
        viewHolder.title.setText(title);
    }

    private void setRoleView(int pos, RoleViewHolder viewHolder) {
        // Student rows start at 1, so row 1 reads roomInfoList[0].
        CartoonTeacherReportDataBean.ResultBean.StatisticListBean roomInfo = roomInfoList.get(pos - 1);
        if (roomInfo != null && pos > 0) {
            viewHolder.simpleDraweeView.setImageURI(roomInfo.getStudentImgurl());
            viewHolder.role_name.setText(roomInfo.getStudentName());
        }
    }

    private void setOrderView(int row, int column, OrderViewHolder viewHolder) {
        // Example: row 2, column 3 shows ordersList[1][2].
        String title = ordersList.get(row - 1).get(column - 1);
        viewHolder.content.setText(title);
    }

    /**
     * The setters keep the caller's list objects, not copies. Later changes to those lists appear
     * the next time the cells are bound.
     */
    public void setRoomInfoList(List<CartoonTeacherReportDataBean.ResultBean.StatisticListBean> roomInfoList) {
        this.roomInfoList = roomInfoList;
    }

    public void setHorizontalInfoList(List<String> dateInfoList) {
        this.horizontalInfoList = dateInfoList;
    }

    public void setOrdersList(List<List<String>> ordersList) {
        this.ordersList = ordersList;
    }

    class RoleViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView simpleDraweeView;
        public TextView role_name;

        public RoleViewHolder(View view) {
            super(view);
            simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.simpleDraweeView);
            role_name = (TextView) view.findViewById(R.id.role_name);
        }
    }

    class HorizontalViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public HorizontalViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public TextView content;

        public OrderViewHolder(View view) {
            super(view);
            this.view = view;
            content = (TextView) view.findViewById(R.id.content);
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;
        public TitleViewHolder(View view) {
            super(view);
            titleTextView = (TextView) view.findViewById(R.id.title);
        }

    }

}
