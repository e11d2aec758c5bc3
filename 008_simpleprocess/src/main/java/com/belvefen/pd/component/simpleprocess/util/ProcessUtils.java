/*
 * Builds a to-do item code by joining the process and task codes with "::", so ("p", "t") gives
 * "p::t".
 */
package com.belvefen.pd.component.simpleprocess.util;

public class ProcessUtils {

    public static String getToDoItemCode(String processCode, String taskCode){
        return String.format("%s::%s", processCode, taskCode);
    }
}
