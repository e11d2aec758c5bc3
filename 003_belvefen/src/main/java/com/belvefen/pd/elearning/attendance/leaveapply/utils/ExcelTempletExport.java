package com.belvefen.pd.elearning.attendance.leaveapply.utils;


/**
 * The leave exports' name for the program's Excel template export
 * ({@link com.belvefen.pd.elearning.utils.ExcelTempletExport}).
 */
public class ExcelTempletExport extends com.belvefen.pd.elearning.utils.ExcelTempletExport {
}
