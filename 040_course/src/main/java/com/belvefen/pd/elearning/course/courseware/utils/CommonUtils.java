/*
 * Converts a time string of the form "hh:mm:ss" or "mm:ss" into seconds.
 */
package com.belvefen.pd.elearning.course.courseware.utils;

public class CommonUtils {


    public static long getSecond(String time) {
        long s =0;
        if(time!=null&&time!=""){
            // For example, "01:02:03" gives 3600 + 120 + 3 = 3723.
            if(time.length()==8){
                int index1=time.indexOf(":");
                int index2=time.indexOf(":",index1+1);
                s = Integer.parseInt(time.substring(0, index1) ) * 3600;
                s += ( Integer.parseInt(time.substring(index1 + 1, index2)) * 60);
                s += Integer.parseInt(time.substring(index2 + 1));
            }
            // "12:30" gives 30 + 720 = 750. Non-digit parts throw NumberFormatException.
            if(time.length()==5){
                s = Integer.parseInt(time.substring(time.length()-2));
                s += ( Integer.parseInt(time.substring(0, 2)) * 60);
            }
            return s;
        }else
            return s;
    }
}
