/*
 * Splits each statistics read and export into a current-year branch and a history branch. It
 * compares the searchYear request parameter with the current calendar year taken from the server
 * clock. getData and exportData only decide which branch runs; subclasses supply the four branch
 * methods and their own support check.
 */
package com.belvefen.pd.elearning.core.service;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class DiscernYear implements StatisticDataService{

    @Override
    public StatisticsData getData(HttpServletRequest request) {
        SimpleDateFormat  sdf = new SimpleDateFormat("yyyy");
        String year = sdf.format(new Date());
        String searchYear = request.getParameter("searchYear");
        // The current-year branch runs for a missing or empty searchYear, or one equal to the
        // current year as text. Any other string goes to history, so a non-numeric value like
        // "abc" also picks history.
        if(searchYear!=null&&!searchYear.equals(year)&&!searchYear.equals("")){
            return getHistoryData(request);
        }else {
            return getCurrectYearData(request) ;
        }
    }

    @Override
    public void exportData(HttpServletRequest request, HttpServletResponse response){
        SimpleDateFormat  sdf = new SimpleDateFormat("yyyy");
        String year = sdf.format(new Date());
        String searchYear = request.getParameter("searchYear");
        if(searchYear!=null&&!searchYear.equals(year)&&!searchYear.equals("")){
            exportHistoryData(request,response);
        }else{
            exportCurrectYearData(request,response);
        }
    }

    public abstract StatisticsData getCurrectYearData(HttpServletRequest request);
    public abstract StatisticsData getHistoryData(HttpServletRequest request);
    public abstract void exportCurrectYearData(HttpServletRequest request, HttpServletResponse response);
    public abstract void exportHistoryData(HttpServletRequest request, HttpServletResponse response);
}
