/*
 * Holds objective records in a synchronized Vector.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.bean;

import java.util.Vector;

public class CMIObjectives {

    public Vector<CMIObjectiveData> objectives;

    public CMIObjectives() {
        objectives = new Vector<CMIObjectiveData>();
    }

    public Vector<CMIObjectiveData> getObjectives() {
        return objectives;
    }

    /**
     * Inserts, not replaces; an index below 0 or above size() throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setObjectives(CMIObjectiveData objective, int index) {
        this.objectives.add(index, objective);
    }
}
