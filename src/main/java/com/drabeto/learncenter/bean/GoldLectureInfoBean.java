/*
 * A profile reply: a code string plus a result with an id, nick name, portrait, profile text,
 * photo list, identification ids, institutions and kids. The field names start with capitals,
 * unlike most beans here, while the getters use the usual camel case. Code that matches fields by
 * name must therefore use the capitalized form.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class GoldLectureInfoBean {

    /**
     * The code is a string, and nothing in this class compares it or derives success from it.
     */
    private String Code;
    private ResultBean Result;

    public String getCode() {
        return Code;
    }

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {

        private String Fid;
        private String NickName;
        private String Portrait;
        private String PersonalProfile;
        /**
         * The photos are plain strings with no wrapper type.
         */
        private List<String> Photos;
        private List<IdentificationBean> Identification;
        private List<EduInstitutionsBean> EduInstitutions;
        private List<KidsBean> Kids;

        public String getFid() {
            return Fid;
        }

        public String getNickName() {
            return NickName;
        }

        public String getPortrait() {
            return Portrait;
        }

        public String getPersonalProfile() {
            return PersonalProfile;
        }

        public List<String> getPhotos() {
            return Photos;
        }

        public List<IdentificationBean> getIdentification() {
            return Identification;
        }

        public List<EduInstitutionsBean> getEduInstitutions() {
            return EduInstitutions;
        }

        public List<KidsBean> getKids() {
            return Kids;
        }

        /**
         * Identification entries hold only an id.
         */
        public static class IdentificationBean {

            private String Id;

            public String getId() {
                return Id;
            }
        }

        public static class EduInstitutionsBean {

            private String Id;
            private String Name;

            public String getId() {
                return Id;
            }

            public String getName() {
                return Name;
            }
        }

        /**
         * Age is an int and defaults to 0 when it is absent.
         */
        public static class KidsBean {

            private String KindergartenId;
            private String KindergartenName;
            private int Age;

            public String getKindergartenId() {
                return KindergartenId;
            }

            public String getKindergartenName() {
                return KindergartenName;
            }

            public int getAge() {
                return Age;
            }
        }
    }
}
