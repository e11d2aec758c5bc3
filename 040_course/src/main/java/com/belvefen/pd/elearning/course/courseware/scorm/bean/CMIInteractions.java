/*
 * Holds interaction records in a Vector, whose methods are synchronized.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.bean;

import java.util.Vector;

public class CMIInteractions {

    public Vector<CMIInteractionData> interactions;

    public CMIInteractions() {
        interactions = new Vector<CMIInteractionData>();
    }

    public Vector<CMIInteractionData> getInteractions() {
        return interactions;
    }

    /**
     * Inserts at index and shifts later entries right; an index outside 0..size throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setInteractions(CMIInteractionData inInteractions, int index) {
        this.interactions.add(index, inInteractions);
    }

}
