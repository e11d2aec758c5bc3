/*
 * Plain bean for one course configuration record, with its id, learning method and page hour all
 * kept as strings; the controller binds it from request parameters and the service passes it to
 * the mapper unchanged.
 */
package com.belvefen.pd.elearning.course.courseconfig.service;

public class CourseConfig {
    private String id;
    private String learnMethod;
    private String pageHour;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLearnMethod() {
        return learnMethod;
    }

    public void setLearnMethod(String learnMethod) {
        this.learnMethod = learnMethod;
    }

    public String getPageHour() {
        return pageHour;
    }

    public void setPageHour(String pageHour) {
        this.pageHour = pageHour;
    }
}
