/*
 * Carries one answer resource: the question id it belongs to, a resource type and a resource
 * value. resourceType is only written in this class and has no getter, while the id and value can
 * be both set and read. All three fields start null, so a caller must set each one it needs.
 */
package com.drabeto.learncenter.bean;

public class CartoonCommitAnswerBean {

    private String questionResourceId;
    private String resourceType;
    private String resourceValue;

    public String getQuestionResourceId() {
        return questionResourceId;
    }

    public void setQuestionResourceId(String questionResourceId) {
        this.questionResourceId = questionResourceId;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceValue() {
        return resourceValue;
    }

    public void setResourceValue(String resourceValue) {
        this.resourceValue = resourceValue;
    }
}
