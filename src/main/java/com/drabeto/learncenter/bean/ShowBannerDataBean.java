/*
 * Nests a category object that holds a list of categories, each with an int id, a name and an icon
 * url. Reaching an entry takes getCategory().getCategoryList(), and either step may return null
 * when unset, since no setters exist.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class ShowBannerDataBean {

    private CategoryBean category;

    public CategoryBean getCategory() {
        return category;
    }

    public static class CategoryBean {

        private List<CategoryListBean> categoryList;

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public static class CategoryListBean {

            private int id;
            private String name;
            private String iconUrl;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIconUrl() {
                return iconUrl;
            }
        }
    }
}
