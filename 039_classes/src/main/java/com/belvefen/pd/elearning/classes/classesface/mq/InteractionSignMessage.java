/*
 * Pairs a model code with the course arrangements it concerns. InteractionSignMessageSender turns
 * it into JSON through its getters, so the JSON keys are modelCode and courseArrangement.
 */
package com.belvefen.pd.elearning.classes.classesface.mq;

import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;

import java.util.List;

/**
 * A change of course arrangements (model code such as "courseArrange-add") with the arrangements.
 */
public class InteractionSignMessage {

    private String modelCode;
    private List<CourseArrangement> courseArrangement;

    /**
     * The no-argument constructor lets a JSON library create the object first and then fill it
     * through the setters.
     */
    public InteractionSignMessage() {
    }

    public InteractionSignMessage(String modelCode, List<CourseArrangement> courseArrangement) {
        this.modelCode = modelCode;
        this.courseArrangement = courseArrangement;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public List<CourseArrangement> getCourseArrangement() {
        return courseArrangement;
    }

    public void setCourseArrangement(List<CourseArrangement> courseArrangement) {
        this.courseArrangement = courseArrangement;
    }
}
