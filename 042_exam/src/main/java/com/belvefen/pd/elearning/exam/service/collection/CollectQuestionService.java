package com.belvefen.pd.elearning.exam.service.collection;

import com.belvefen.pd.elearning.exam.service.category.QuestionCategory;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswer;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.web.model.ExerciseListModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 该接口用于声明收藏题目相关的服务方法 其中也包括了统计服务的方法 例如统计总数 分类统计等统计方法<p>
 * 值得注意的是一些辅助方法 例如获取上一题 获取当前题目在分类的列表位置 获取各题目类型的数量等方法 <br>
 * 该接口除收藏实体的基本信息外 主要用封装收藏的统计信息<br>
 */
public interface CollectQuestionService {

	/**
	 * 添加收藏题目<br>
	 * 这里的添加引用的是CollectQuestion实体类型 已收藏的题目不再重复添加<br>
	 *
	 * @param collectQuestion
	 */
	public void addCollectQuestion(CollectQuestion collectQuestion);

	/**
	 * 添加收藏题目<br>
	 * 这里的添加的是两个引用的字符串即题目和用户的唯一编码<br>
	 *
	 * @param id
	 *            表示问题的唯一编码
	 * @param userAssociateID
	 *            表示关联用户的唯一编码
	 */
	public void addCollectQuestion(String id, String userAssociateID);

	/**
	 * 获取指定用户对指定题目的收藏记录
	 *
	 * @param questionID
	 * @param userAssociateID
	 * @return
	 */
	CollectQuestion getCollectQuestion(String questionID, String userAssociateID);

	/**
	 * 该方法为删除方法 即取消收藏用<br>
	 * 该方法接受一个字符串的数组 用于删除多个题目<br>
	 *
	 * @param id
	 *            表示题目的唯一编码
	 * @param userAssociateID
	 *            表示关联用户的唯一编码
	 */
	void deleteCollectQuestion(String[] id, String userAssociateID);

	/**
	 * 不进行统计的普通查询（收藏后的列表）
	 *
	 * @param query
	 *            表示查询对象 包括了分页信息以及其他的信息
	 * @param userAssociateID
	 *            表示关联用户的唯一编码
	 * @return
	 */
	List<CollectQuestion> listQuestion(CollectQuestionQuery query, String userAssociateID);

	/**
	 * 统计当前关联用户对应的收藏总数
	 *
	 * @param userAssociateID
	 * @return 返回一个Integer 就是收藏的总数
	 */
	Integer countCollectQuestion(String userAssociateID);

	/**
	 * 统计当前关联用户各分类下的收藏数量
	 *
	 * @param userAssociateID
	 * @return 表示分类的信息 外加分类的收藏数量
	 */
	LinkedHashMap<QuestionCategory, Integer> countCollectQuestionByCategory(String userAssociateID);

	/**
	 * 统计当前关联用户各分类下的收藏数量 带分类名称查询条件
	 *
	 * @param userAssociateID
	 * @param categoryName
	 * @return 表示分类的信息 外加分类的收藏数量
	 */
	LinkedHashMap<QuestionCategory, Integer> countCollectQuestionByCategory(String userAssociateID, String categoryName);

	/**
	 * 该方法根据当前关联的用户 统计每一场练习下的收藏<br>
	 *
	 * @param userAssociateID
	 *            表示当前关联用户的唯一编码
	 * @param name
	 *            表示查询条件 即练习的名称
	 * @return 包装成功为一个ExerciseListModel的列表（List集合）返回
	 */
	List<ExerciseListModel> countCollectQuestionByExercise(String userAssociateID, String name);

	/**
	 * 该方法将获取指定分类下的第一个收藏题目<br>
	 *
	 * @param userAssociateID
	 *            表示用户的关联的唯一编码
	 * @param categoryID
	 *            表示分类的唯一编码
	 * @return 表示获取的收藏列表中的第一个题目
	 */
	Question getFirstCollectQuestion(String userAssociateID, String categoryID);

	/**
	 * 获取指定分类下的上一个收藏题目<br>
	 * 该方法根据传入的参数 在指定的用户 指定的分类下 获取该当前收藏题目的上一个收藏<br>
	 *
	 * @param userAssociateID
	 *            表示用户的关联的唯一编码
	 * @param categoryID
	 *            表示分类的唯一编码
	 * @param questionID
	 *            表示收藏的题目的唯一编码
	 * @return 表示获取的在列表中当前题目的上一个收藏
	 */
	Question getPreviousQuestion(String userAssociateID, String categoryID, String questionID);

	/**
	 * 获取指定分类下的下一个收藏题目
	 * 该方法根据传入的参数 在指定的用户 指定的分类下 获取该当前收藏题目的下一个收藏
	 *
	 * @param userAssociateID
	 *            表示用户的关联的唯一编码
	 * @param categoryID
	 *            表示分类的唯一编码
	 * @param questionID
	 *            表示收藏的题目的唯一编码
	 * @return 表示查询的在列表中当前题目的下一个收藏
	 */
	Question getNextQuestion(String userAssociateID, String categoryID, String questionID);

	/**
	 * 该方法将获取当前收藏的题目在所属分类的收藏列表中的位置<br>
	 *
	 * @param userAssociateID
	 *            表示用户的关联的唯一编码
	 * @param questionID
	 *            表示收藏题目的唯一编码
	 * @return  返回一个Integer表示当前题目在所属分类的收藏列表中的位置（序列号）
	 */
	Integer getOrderNumInCategory(String userAssociateID, String questionID);

	/**
	 * 根据指定的关联的用户和分类 返回一个由题目类型和题目类型下的数量封装的Map
	 * 本质是为了统计收藏中各种类型的题目数量
	 *
	 * @param userAssociateID
	 *            表示用户的关联的唯一编码
	 * @param categoryID
	 *            表示分类的唯一编码
	 * @return 以题目类型为键 以该类型下的数量为值的Map
	 */
	Map<QuestionType, Long> countByQuestionType(String userAssociateID, String categoryID);

	/**
	 * 该方法用于用户收藏的题目进行提交工作 根据当前的用户 选择的题目的编号 以及该用户提交的答案的封装<br>
	 * 对提交的答案进行判分 从而判断当前收藏的题目是否答对<br>
	 *
	 * @param userID
	 *            表示当前的用户的唯一编码
	 * @param questionID
	 *            表示收藏的题目的唯一编码
	 * @param answer
	 *            表示封装的答案信息 包含了用户提交的答案
	 * @return 判定填写的答案是否正确
	 */
	boolean submitQuestion(String userID, String questionID, ExamineeAnswer answer);

}
