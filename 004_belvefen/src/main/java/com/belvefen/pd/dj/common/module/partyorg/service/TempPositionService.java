package com.belvefen.pd.dj.common.module.partyorg.service;

import java.util.List;

import com.belvefen.kduck.service.ValueMap;
import com.belvefen.pd.dj.common.module.hrdump.service.HrOrgPost;

/**
 * The HR organisations and posts copied from the group's HR system (K_TEMP_ORG_POST).
 */
public interface TempPositionService {

    /** The organisations and posts that match the query (HrOrgPostQuery's parameters). */
    List<HrOrgPost> listPosition(ValueMap query);

    /** The organisation or post of the id; an empty one when there is none. */
    HrOrgPost getTempPosition(String orgPostId);
}
