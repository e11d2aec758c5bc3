/*
 * Declares the contract for listing commendation records and names the table code for them.
 */
package com.belvefen.pd.dj.common.module.discussion.selfcommend.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

/**
 * 民主评议-个人表彰管理接口
 */
public interface DiscussionSelfCommendService {
	
	public final static String TABLE_CODE = "DISCUSSION_SELF_COMMEND";
	
	/**
	 * A null page is accepted by callers such as the controller.
	 */
	public ValueMapList listDiscussionSelfCommend(ValueMap parameterMap, Page page);

}
