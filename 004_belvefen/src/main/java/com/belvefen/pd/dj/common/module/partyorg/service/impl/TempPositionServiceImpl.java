/*
 * Reads HR organisation and post rows through the HrOrgPostQuery query, filled from a parameter
 * map, and maps each row to an HrOrgPost.
 */
package com.belvefen.pd.dj.common.module.partyorg.service.impl;

import java.util.List;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.pd.dj.common.module.hrdump.query.HrOrgPostQuery;
import com.belvefen.pd.dj.common.module.hrdump.service.HrOrgPost;
import com.belvefen.pd.dj.common.module.partyorg.service.TempPositionService;
import org.springframework.stereotype.Service;

@Service
public class TempPositionServiceImpl extends DefaultService implements TempPositionService {

    @Override
    public List<HrOrgPost> listPosition(ValueMap query) {
        return super.listForBean(super.getQuery(HrOrgPostQuery.class, query), HrOrgPost::new);
    }

    @Override
    public HrOrgPost getTempPosition(String orgPostId) {
        List<HrOrgPost> posts = super.listForBean(
                super.getQuery(HrOrgPostQuery.class, ParamMap.create("orgPostId", orgPostId).toMap()), HrOrgPost::new);
        // Looks up by orgPostId alone; when nothing matches, an empty HrOrgPost is returned
        // instead of null, and when several match only the first is kept.
        return posts.isEmpty() ? new HrOrgPost() : posts.get(0);
    }
}
