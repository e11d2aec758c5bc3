package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

/**
 * Value object of its callers: the fields they read and set.
 */
public class QuestionnaireTemplate {

    private String templateID;
    private String templateName;

    public String getTemplateID() {
        return templateID;
    }

    public void setTemplateID(String templateID) {
        this.templateID = templateID;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }
}
