// Stand-in for the kcloud authentication service's ExcelTempletExport (used by 004's audit log
// export): the program's Excel template export ({@link com.belvefen.pd.elearning.utils.ExcelTempletExport}).
package com.kcloud.ms.authentication.baseaccount.util;

public class ExcelTempletExport extends com.belvefen.pd.elearning.utils.ExcelTempletExport {
}
