/*
 * Lists messages, each with an int id, a title, a preformatted creation time, body text and an int
 * state.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

public class MyMsgDataBean {

    private List<MessageVOListBean> messageVOList;

    public List<MessageVOListBean> getMessageVOList() {
        return messageVOList;
    }

    public static class MessageVOListBean {

        private int id;
        private String messageTitle;
        /**
         * The time arrives as formatted text, so this class does no date parsing.
         */
        private String createTimeFormat;
        private String messageInfo;
        /**
         * Defaults to 0, and this class gives its values no meaning.
         */
        private int state;

        public int getId() {
            return id;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getCreateTimeFormat() {
            return createTimeFormat;
        }

        public String getMessageInfo() {
            return messageInfo;
        }

        public int getState() {
            return state;
        }
    }
}
