// Stand-in for one value of the ADL SCORM run-time's CMI data model (org.adl.datamodels.cmi).
package org.adl.datamodels.cmi;

import lombok.Data;

@Data
public class CMIElement {
    private String value;

    public CMIElement(String value) {
        this.value = value;
    }
}
