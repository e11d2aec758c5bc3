/*
 * Holds the Origin, INNER or OUTTER, for hr and dept settings; both default to OUTTER.
 */
package com.belvefen.pd.dj.common.config;

import lombok.Data;

@Data
public class PartyOrgConfig {

    public enum Origin {
        INNER, OUTTER
    }

    private Origin hrOrigin = Origin.OUTTER;

    private Origin deptOrigin = Origin.OUTTER;
}
