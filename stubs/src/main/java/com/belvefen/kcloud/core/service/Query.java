// Stand-in for the kcloud framework's paged query: page size (-1 = no paging), current page (from 1),
// the total count set by QueryPageInterceptor, and the result list that callers set back on it. A query
// whose page size, page or first row nobody set (one built in code to read all rows) is not paged.
package com.belvefen.kcloud.core.service;

import java.util.List;

public class Query<T> {

    private int pageSize = 10;
    private int currentPage = 1;
    private long count;
    private int maxPage;
    private int minPage;
    private Integer firstResult;
    private List<T> resultList;
    /** The statement that the query pages and counts (QueryPageInterceptor); others read with it unpaged. */
    String pagedStatement;
    boolean pageSet;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        this.pageSet = true;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        this.pageSet = true;
    }

    public long getCount() {
        return count;
    }

    /** Also works out the last page number from the page size. */
    public void setCount(long count) {
        this.count = count;
        this.maxPage = pageSize > 0 ? (int) ((count + pageSize - 1) / pageSize) : 1;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public int getMinPage() {
        return minPage;
    }

    public void setMinPage(int minPage) {
        this.minPage = minPage;
    }

    /** Offset of the first row of the current page, unless set outright. */
    public int getFirstResult() {
        if (firstResult != null) {
            return firstResult;
        }
        return Math.max(currentPage - 1, 0) * Math.max(pageSize, 0);
    }

    public void setFirstResult(int firstResult) {
        this.firstResult = firstResult;
        this.pageSet = true;
    }

    public List<T> getResultList() {
        return resultList;
    }

    public void setResultList(List<T> resultList) {
        this.resultList = resultList;
    }

    /** Column to sort by, and its direction (1 ascending, 2 descending), for statements that read them. */
    private String sortColumn;
    private int sortDirection;

    public String getSortColumn() {
        return sortColumn;
    }

    public void setSortColumn(String sortColumn) {
        this.sortColumn = sortColumn;
    }

    public int getSortDirection() {
        return sortDirection;
    }

    public void setSortDirection(int sortDirection) {
        this.sortDirection = sortDirection;
    }
}
