/*
 * Holds one favorite record: the favorited Question, the record's own ID, the time it was
 * favorited and the ID of the user it belongs to. It is plain mutable state. The service reads the
 * question's ID and the user ID from it to find an existing record, and sets createDate itself
 * just before saving.
 */
package com.belvefen.pd.elearning.exam.service.collection;

import com.belvefen.pd.elearning.exam.service.question.Question;

import java.util.Date;

/**
 * 该类用于封装与当前收藏题目相关的信息 除题目信息之外 还包括收藏记录标识 创建时间 以及相关用户的关联ID<br>
 * <p>其中的收藏记录标识用于唯一标识收藏记录 类似于收藏对象的主键</p>
 *
 */
public class CollectQuestion {

	/**
	 * 该属性为当前收藏题目的唯一标识 无实际意义
	 */
	private String favoritesID;

	/**
	 * 表示创建时间 即收藏时间
	 */
	private Date createDate;

	/**
	 * 表示当前收藏所属的用户关联ID 即关联该记录的某个用户
	 */
	private String userAssociateID;

	/**
	 * 该属性为收藏题目的具体信息
	 */
	private Question question;

	public Question getQuestion() {
		return question;
	}

	public void setQuestion(Question question) {
		this.question = question;
	}

	public String getFavoritesID() {
		return favoritesID;
	}

	public void setFavoritesID(String favoritesID) {
		this.favoritesID = favoritesID;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getUserAssociateID() {
		return userAssociateID;
	}

	public void setUserAssociateID(String userAssociateID) {
		this.userAssociateID = userAssociateID;
	}

}
