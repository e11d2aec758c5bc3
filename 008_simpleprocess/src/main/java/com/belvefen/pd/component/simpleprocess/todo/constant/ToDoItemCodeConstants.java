/*
 * Holds fixed string codes that identify kinds of to-do items, including three transfer
 * directions.
 */
package com.belvefen.pd.component.simpleprocess.todo.constant;

public class ToDoItemCodeConstants {

    /**
     * Each value is the constant's name after the prefix, in camelCase; for example
     * PMD_FOURTH_DW_BACKUP holds fourthDwBackup.
     */
    public static final String PMD_FOURTH_DW_BACKUP = "fourthDwBackup";

    public static final String PMD_FOURTH_DZB_CONFIRM = "fourthDzbConfirm";

    public static final String PMD_EIGHTH_DW_BACKUP = "eighthDwBackup";

    public static final String PMD_EIGHTH_DZB_CONFIRM = "eighthDzbConfirm";

    /**
     * 内部流转
     */
    public static final String TRANSFER_INNER = "transferInner";

    /**
     * 流转出
     */
    public static final String TRANSFER_OUT = "transferOut";

    /**
     * 流转入
     */
    public static final String TRANSFER_IN = "transferIn";
}
