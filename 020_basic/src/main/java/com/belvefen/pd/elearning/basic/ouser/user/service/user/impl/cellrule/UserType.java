/*
 * Maps the Chinese user-type labels, as read from import spreadsheet cells by
 * UserTypeCellResolveRule, to the short type codes through, teach and train.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user.impl.cellrule;

import java.util.HashMap;
import java.util.Map;

public class UserType {
	
	public static final String USER_TYPE_THROUGH = "through";
	
	public static final String USER_TYPE_TEACH = "teach";
	
	public static final String USER_TYPE_TRAIN = "train";
	
	/**
	 * Public, mutable and filled once in the static block below, so any code can add or overwrite
	 * labels for every caller.
	 */
	public static Map<String, String> USER_TYPE_MAP = new HashMap<String, String>();
	
	static
    {
        USER_TYPE_MAP.put("贯通", USER_TYPE_THROUGH);
        USER_TYPE_MAP.put("函授", USER_TYPE_TEACH);
        USER_TYPE_MAP.put("培训", USER_TYPE_TRAIN);
    }


}
