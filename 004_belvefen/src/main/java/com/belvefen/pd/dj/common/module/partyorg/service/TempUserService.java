package com.belvefen.pd.dj.common.module.partyorg.service;

import java.util.List;
import java.util.Map;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.pd.dj.common.module.hrdump.service.HrUser;

/**
 * The HR persons copied from the group's HR system (K_TEMP_USER).
 */
public interface TempUserService {

    /** The HR persons that match the query (HrUserQuery's parameters); a null page lists all. */
    List<HrUser> listTempUser(ValueMap query, Page page);

    /** The posts of a person (userId), its main post only with mainClass 1. */
    List<ValueMap> getMainPostIdByUserId(ValueMap query);

    /**
     * For each unit below the HR organisation tree's top (the given children, OrgInfo maps), one map
     * from the unit's name to the persons of the unit and of all its sub-units, each as
     * "userId_name".
     */
    void listAllHrUserIds(List<Map<String, List<String>>> result, List children);
}
