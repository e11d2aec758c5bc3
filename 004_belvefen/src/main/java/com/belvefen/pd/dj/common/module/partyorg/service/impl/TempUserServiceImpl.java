/*
 * Reads HR persons through the HrUserQuery query and groups person entries by organisation unit
 * from an already loaded tree of maps. listAllHrUserIds walks each top child and hands it to
 * collectUsers, which gathers the persons of the unit and of every nested unit into one list.
 */
package com.belvefen.pd.dj.common.module.partyorg.service.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.pd.dj.common.module.hrdump.query.HrUserQuery;
import com.belvefen.pd.dj.common.module.hrdump.service.HrUser;
import com.belvefen.pd.dj.common.module.partyorg.service.TempUserService;
import org.springframework.stereotype.Service;

@Service
public class TempUserServiceImpl extends DefaultService implements TempUserService {

    @Override
    public List<HrUser> listTempUser(ValueMap query, Page page) {
        return super.listForBean(super.getQuery(HrUserQuery.class, query), page, HrUser::new);
    }

    @Override
    public List<ValueMap> getMainPostIdByUserId(ValueMap query) {
        // The rows come back as plain maps, copied into a new ArrayList.
        return new ArrayList<>(super.list(super.getQuery(HrUserQuery.class, query)));
    }

    @Override
    public void listAllHrUserIds(List<Map<String, List<String>>> result, List children) {
        if (children == null) {
            return;
        }
        for (Object child : children) {
            Map unit = (Map) child;
            List<String> userIds = new ArrayList<>();
            collectUsers(unit, userIds);
            Map<String, List<String>> unitUsers = new HashMap<>();
            // String.valueOf turns a missing name into "null"; each unit gets its own single-entry
            // map, so two units with one name stay apart in the result.
            unitUsers.put(String.valueOf(unit.get("name")), userIds);
            result.add(unitUsers);
        }
    }

    /**
     * Depth first: a unit's own users come before those of its children. Keys "users" or
     * "children" that hold no List are skipped.
     */
    private void collectUsers(Map unit, List<String> userIds) {
        Object users = unit.get("users");
        if (users instanceof List) {
            for (Object user : (List) users) {
                Map person = (Map) user;
                userIds.add(person.get("id") + "_" + person.get("name"));
            }
        }
        Object children = unit.get("children");
        if (children instanceof List) {
            for (Object child : (List) children) {
                collectUsers((Map) child, userIds);
            }
        }
    }
}
