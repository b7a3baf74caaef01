/*
 * Lists result entries, each giving an organization's name, email and phone as strings. No setters
 * exist, so each value is null unless filled reflectively, and the list itself may be null.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class ServiceBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String organizationName;
        private String organizationEmail;
        private String organizationPhone;

        public String getOrganizationName() {
            return organizationName;
        }

        public String getOrganizationEmail() {
            return organizationEmail;
        }

        public String getOrganizationPhone() {
            return organizationPhone;
        }
    }
}
