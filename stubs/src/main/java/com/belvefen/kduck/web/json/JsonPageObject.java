// Stand-in for the kduck framework's paged JSON reply: the page's rows with its paging values.
package com.belvefen.kduck.web.json;

import java.util.List;

import com.belvefen.kduck.service.Page;

public class JsonPageObject extends JsonObject {

    private final Page pageInfo;

    public JsonPageObject(Page page, List<?> data) {
        super(data);
        this.pageInfo = page;
    }

    public Page getPageInfo() {
        return pageInfo;
    }
}
