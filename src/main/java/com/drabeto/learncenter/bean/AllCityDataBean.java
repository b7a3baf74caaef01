/*
 * Models a city picker as two lists: hot cities, and all cities grouped by name with child areas
 * under each group. Only the group's selected flag has a setter, so it is the one value callers
 * can change after loading. Every other field is read-only here and stays null or 0 until it is
 * filled from outside.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class AllCityDataBean {

    private List<HotCityListBean> hotCityList;
    private List<AllCityListBean> allCityList;

    public List<HotCityListBean> getHotCityList() {
        return hotCityList;
    }

    public List<AllCityListBean> getAllCityList() {
        return allCityList;
    }

    public static class AllCityListBean {

        private String name;
        /**
         * Starts false and changes only through setSelected; the flag is kept per group, not per
         * child area.
         */
        private boolean selected;
        private List<ChildAreaListBean> childAreaList;

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<ChildAreaListBean> getChildAreaList() {
            return childAreaList;
        }

        /**
         * A child area is named and identified by a long id; it has no selected flag of its own.
         */
        public static class ChildAreaListBean {

            private String name;
            private long id;

            public String getName() {
                return name;
            }

            public long getId() {
                return id;
            }
        }
    }

    /**
     * Hot city entries are a separate type from the child areas, with their own name and long id
     * fields.
     */
    public static class HotCityListBean {

        private String cityName;
        private long cityId;

        public String getCityName() {
            return cityName;
        }

        public long getCityId() {
            return cityId;
        }
    }
}
