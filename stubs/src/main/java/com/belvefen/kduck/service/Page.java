// Stand-in for the kduck framework's paging parameter: bound from the request (currentPage,
// pageSize), filled with the total count by DefaultService.list(query, page).
package com.belvefen.kduck.service;

public class Page {

    private int currentPage = 1;
    private int pageSize = 15;
    private long count;
    private int maxPage;

    public void calculate(int count) {
        this.count = count;
        this.maxPage = pageSize <= 0 ? 1 : (int) ((count + pageSize - 1) / pageSize);
    }

    public int getFirstResult() {
        return Math.max(currentPage - 1, 0) * pageSize;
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
        calculate((int) count);
    }

    public int getMaxPage() {
        return maxPage;
    }
}
