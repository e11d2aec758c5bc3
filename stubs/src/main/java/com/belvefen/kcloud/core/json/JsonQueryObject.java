// Stand-in for the kcloud framework's paged reply: the query's result list as data, with its
// paging figures.
package com.belvefen.kcloud.core.json;

import com.belvefen.kcloud.core.service.Query;

import java.util.List;

public class JsonQueryObject<T> extends JsonObject<List<T>> {

    private int currentPage;
    private int pageSize;
    private long count;
    private int maxPage;

    public JsonQueryObject() {
        setCode(SUCCESS_CODE);
    }

    /** The query's element type may be narrower than T (a list of models answered as Object). */
    @SuppressWarnings("unchecked")
    public JsonQueryObject(Query<? extends T> query) {
        this();
        setData((List<T>) query.getResultList());
        this.currentPage = query.getCurrentPage();
        this.pageSize = query.getPageSize();
        this.count = query.getCount();
        this.maxPage = query.getMaxPage();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }
}
