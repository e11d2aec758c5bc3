package com.belvefen.pd.elearning.exam.feignclient.orguser;

import com.belvefen.kcloud.core.json.JsonObject;

import java.util.List;

import lombok.Data;

/**
 * The user service's reply listing users of organisations, one page with its paging figures.
 */
@Data
public class OrgUserModel extends JsonObject<List<AdminModel>> {

    private long count;
    private int currentPage;
    private int firstResult;
    private int maxPage;
    private int minPage;
    private int pageSize;
}
