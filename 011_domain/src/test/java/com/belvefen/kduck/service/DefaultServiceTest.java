/*
 * Exercises DefaultService on the care log table with ValueMap rows: single and batch adds, a
 * partial update, paging, existence checks and deletes by id and by field. Every row gets a random
 * orgId. That orgId scopes each query through byOrg, so rows from other tests never enter the
 * counts.
 */
package com.belvefen.kduck.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.pd.elearning.ProgramTest;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * DefaultService on a real table (011's cpc_care_log, named here in upper case as callers do).
 */
public class DefaultServiceTest extends ProgramTest {

    /**
     * The same table appears in lower case in other code; this test uses the upper-case name.
     */
    private static final String TABLE = "CPC_CARE_LOG";

    @Autowired
    private DefaultService defaultService;

    /**
     * Keys are camelCase property names, not column names; only orgId and careType vary between
     * rows.
     */
    private ValueMap careLog(String orgId, String type) {
        ValueMap row = new ValueMap();
        row.setValue("orgId", orgId);
        row.setValue("careType", type);
        row.setValue("logYear", 2024);
        row.setValue("careTime", new Date());
        return row;
    }

    /**
     * A fresh builder is made each time it is needed. Rows are ordered by care_type ascending, so
     * the three rows come back as a, b, c.
     */
    private SelectBuilder byOrg(String orgId) {
        SelectBuilder builder = new SelectBuilder(defaultService.getEntityDef(TABLE), ParamMap.create("orgId", orgId).toMap());
        builder.where("ORG_ID", ConditionType.EQUALS, "orgId").orderBy().asc("care_type");
        return builder;
    }

    @Test
    public void rowsAreAddedUpdatedGotListedPagedAndDeleted() {
        String orgId = UUID.randomUUID().toString();
        ValueMap first = careLog(orgId, "a");
        // add returns the new id and also stores it in the map's careLogId.
        Serializable id = defaultService.add(TABLE, first);
        assertEquals(id, first.getValueAsString("careLogId"));
        // One id is returned for each row in the list.
        Serializable[] ids = defaultService.batchAdd(TABLE, Arrays.asList(careLog(orgId, "b"), careLog(orgId, "c")));
        assertEquals(2, ids.length);

        // The change map holds only the id and the leader name; the next assertions show that the
        // other columns keep their values.
        ValueMap change = new ValueMap();
        change.setValue("careLogId", id);
        change.setValue("careLeaderName", "leader");
        defaultService.update(TABLE, change);
        ValueMap got = defaultService.get(TABLE, id);
        assertEquals("leader", got.getValueAsString("careLeaderName"));
        assertEquals("a", got.getValueAsString("careType"));
        assertEquals(Integer.valueOf(2024), got.getValueAsInteger("logYear"));

        // Page 2 of size 2 over three rows: the count is 3, the last page is 2 (three divided by
        // two, rounded up), and that page holds only the third row, "c".
        Page page = new Page();
        page.setPageSize(2);
        page.setCurrentPage(2);
        ValueMapList second = defaultService.list(byOrg(orgId).build(), page);
        assertEquals(3, page.getCount());
        assertEquals(2, page.getMaxPage());
        assertEquals(1, second.size());
        assertEquals("c", second.get(0).getValueAsString("careType"));
        assertTrue(defaultService.exist(byOrg(orgId).build()));

        // Deletes rows a and b by id, leaving only c for the later checks.
        defaultService.delete(TABLE, new String[]{id.toString(), ids[0].toString()});
        assertNull(defaultService.get(TABLE, id));
        List<ValueMap> rest = defaultService.listForBean(byOrg(orgId).build(), ValueMap::new);
        assertEquals(1, rest.size());
        assertNotNull(defaultService.getForBean(TABLE, "orgId", orgId, ValueMap::new));
        // Deletes every row whose orgId matches, so nothing is left for exist to find.
        defaultService.delete(TABLE, "orgId", new String[]{orgId});
        assertFalse(defaultService.exist(byOrg(orgId).build()));
    }
}
