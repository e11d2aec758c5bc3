/*
 * Pairs a class assessment with two integer state values, one kept at the assessment level and one
 * at the user level.
 */
package com.belvefen.pd.elearning.classes.classassesface.web.model;

import com.belvefen.pd.elearning.classes.classassesface.service.ClassAssesFace;

public class ClassAssesFaceModel {

    private ClassAssesFace classAssesFace;

    private Integer classAssesState;

    private Integer userClassAssesState;

    /**
     * The no-argument constructor creates an empty assessment so the wrapped field starts
     * non-null; the other constructor stores whatever it is given, including null.
     */
    public ClassAssesFaceModel(){
        classAssesFace = new ClassAssesFace();
    }


    public ClassAssesFaceModel(ClassAssesFace classAssesFace){
        this.classAssesFace = classAssesFace;
    }

    public Integer getClassAssesState() {
        return classAssesState;
    }

    public void setClassAssesState(Integer classAssesState) {
        this.classAssesState = classAssesState;
    }

    public Integer getUserClassAssesState() {
        return userClassAssesState;
    }

    public void setUserClassAssesState(Integer userClassAssesState) {
        this.userClassAssesState = userClassAssesState;
    }

}
