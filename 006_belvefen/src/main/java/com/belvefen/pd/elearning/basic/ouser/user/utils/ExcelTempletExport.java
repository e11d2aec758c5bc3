package com.belvefen.pd.elearning.basic.ouser.user.utils;

/**
 * Export of users into an Excel template; the work is done by the import framework's export.
 */
public class ExcelTempletExport extends com.norvarix.ms.api.excel.down.ExcelTempletExport {
}
