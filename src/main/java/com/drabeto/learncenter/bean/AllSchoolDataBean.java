/*
 * Wraps two lists, areas and school areas. Area entries have a setter for every field, so callers
 * can edit the id, name and selection after loading.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class AllSchoolDataBean {

    private List<AreaVOListBean> areaVOList;
    private List<SchoolAreaDeatailBean> schoolAreaVOList;

    public List<AreaVOListBean> getAreaVOList() {
        return areaVOList;
    }

    public List<SchoolAreaDeatailBean> getSchoolAreaVOList() {
        return schoolAreaVOList;
    }

    /**
     * Area with a long id and a name. The selected flag starts false, is changed through
     * setSelected, and has no tie to the school-area list.
     */
    public static class AreaVOListBean {

        private long id;
        private String name;
        private boolean selected;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
