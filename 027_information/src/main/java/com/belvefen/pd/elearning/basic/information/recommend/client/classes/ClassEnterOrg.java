package com.belvefen.pd.elearning.basic.information.recommend.client.classes;

import lombok.Data;

/**
 * An organisation whose members may enrol in a training class.
 */
@Data
public class ClassEnterOrg {
    private String classID;
    private String orgID;
    private String orgName;
}
