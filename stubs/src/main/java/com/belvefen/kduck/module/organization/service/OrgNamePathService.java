// Stand-in for the kduck framework's OrgNamePathService: the data path of an organisation (the ids
// from the root down, each followed by "/") and a cache of the name path ("root/branch/...") of
// every organisation in k_organization.
package com.belvefen.kduck.module.organization.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.utils.PathUtils;
import org.springframework.stereotype.Service;

@Service
public class OrgNamePathService extends DefaultService {

    public static final String TABLE_ORGANIZATION = "k_organization";

    private Map<String, String> pathNameCache;

    public String buildDataPath(String orgId, String parentId) {
        ValueMap parent = parentId == null ? null : super.get(TABLE_ORGANIZATION, parentId);
        String parentPath = parent == null ? null : parent.getValueAsString("dataPath");
        return PathUtils.appendPath(parentPath, orgId, true);
    }

    public synchronized Map<String, String> getPathNameCache() {
        if (pathNameCache == null) {
            pathNameCache = new ConcurrentHashMap<>();
            for (ValueMap org : super.list(new com.belvefen.kduck.dao.sqlbuilder.SelectBuilder(
                    super.getEntityDef(TABLE_ORGANIZATION)).build())) {
                addPathNameToCache(org.getValueAsString("orgId"), org.getValueAsString("dataPath"));
            }
        }
        return pathNameCache;
    }

    public void addPathNameToCache(String orgId, String dataPath) {
        if (orgId == null || dataPath == null) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (String id : dataPath.split("/")) {
            ValueMap org = id.isEmpty() ? null : super.get(TABLE_ORGANIZATION, id);
            if (org != null) {
                names.append(names.length() == 0 ? "" : "/").append(org.getValueAsString("orgName"));
            }
        }
        getPathNameCache().put(orgId, names.toString());
    }
}
