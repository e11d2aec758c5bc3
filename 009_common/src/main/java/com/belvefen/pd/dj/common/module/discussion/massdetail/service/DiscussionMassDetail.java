package com.belvefen.pd.dj.common.module.discussion.massdetail.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

/**
 * 评议阶段信息实体
 */
public class DiscussionMassDetail extends ValueMap {
	
	/**
	 * 评议阶段信息ID
	 */
	public static final String MASS_DETAIL_ID = "massDetailId";
	
	/**
	 * 民主评议结果编号
	 */
	public static final String DISCUSSION_RESULT_CODE = "discussionResultCode";
	
	/**
	 * 民主评议结果描述
	 */
	public static final String DISCUSSION_RESULT_DESC = "discussionResultDesc";
	
	/**
	 * 人数编号
	 */
	public static final String NUM = "num";
	
	/**
	 * 排序
	 */
	public static final String ORDER_NUM = "orderNum";
	
	/**
	 * 评议阶段ID
	 */
	public static final String MASS_STAGE_ID = "massStageId";
	
	
	/**
	 * Empty entity for callers that fill fields through the setters.
	 */
	public DiscussionMassDetail(){}
	
	/**
	 * Copies the entries of the given map into this one. A null argument gives an empty entity
	 * instead of failing.
	 */
	public DiscussionMassDetail(ValueMap valueMap){
		super();
		if(valueMap != null){
			super.putAll(valueMap);
		}
	}
	
	/**
	 * Passes the map straight to the ValueMap constructor, without the null check the ValueMap
	 * overload has.
	 */
	public DiscussionMassDetail(Map valueMap){
		super(valueMap);
	}
	
	/**
	* 设置评议阶段信息ID<br>
	* 评议阶段信息ID
	* @param massDetailId
	*/
	public void setMassDetailId(String massDetailId){
		// The key literals here must stay equal to the constants above and to the query parameter
		// names, or filters and column mapping stop matching.
		super.setValue("massDetailId", massDetailId);
	}
	
	/**
	* 获取评议阶段信息ID<br>
	* 评议阶段信息ID
	* @return String
	*/
	public String getMassDetailId(){
		return super.getValueAsString("massDetailId");
	}
	
	/**
	* 设置民主评议结果编号<br>
	* 民主评议结果编号
	* @param discussionResultCode
	*/
	public void setDiscussionResultCode(String discussionResultCode){
		super.setValue("discussionResultCode", discussionResultCode);
	}
	
	/**
	* 获取民主评议结果编号<br>
	* 民主评议结果编号
	* @return String
	*/
	public String getDiscussionResultCode(){
		return super.getValueAsString("discussionResultCode");
	}
	
	/**
	* 设置民主评议结果描述<br>
	* 民主评议结果描述
	* @param discussionResultDesc
	*/
	public void setDiscussionResultDesc(String discussionResultDesc){
		super.setValue("discussionResultDesc", discussionResultDesc);
	}
	
	/**
	* 获取民主评议结果描述<br>
	* 民主评议结果描述
	* @return String
	*/
	public String getDiscussionResultDesc(){
		return super.getValueAsString("discussionResultDesc");
	}
	
	/**
	* 设置人数编号<br>
	* 人数编号
	* @param num
	*/
	public void setNum(Integer num){
		// num is stored as an Integer. getNum reads it back with getValueAsInteger.
		super.setValue("num", num);
	}
	
	/**
	* 获取人数编号<br>
	* 人数编号
	* @return Integer
	*/
	public Integer getNum(){
		return super.getValueAsInteger("num");
	}
	
	/**
	* 设置评议阶段ID<br>
	* 评议阶段ID
	* @param massStageId
	*/
	public void setMassStageId(String massStageId){
		super.setValue("massStageId", massStageId);
	}
	
	/**
	* 获取评议阶段ID<br>
	* 评议阶段ID
	* @return String
	*/
	public String getMassStageId(){
		return super.getValueAsString("massStageId");
	}
	
	/**
	* 设置排序<br>
	* 排序
	* @param orderNum
	*/
	public void setOrderNum(Integer orderNum){
		// orderNum is stored and read as an Integer. DiscussionMassDetailQuery has no filter or
		// sort mapping for it.
		super.setValue("orderNum", orderNum);
	}
	
	/**
	* 获取排序<br>
	* 排序
	* @return Integer
	*/
	public Integer getOrderNum(){
		return super.getValueAsInteger("orderNum");
	}
}
