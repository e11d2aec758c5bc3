package com.belvefen.pd.elearning.exam.service.exam;

import com.belvefen.pd.elearning.exam.web.model.ExamModel;

import java.util.List;

/**
 * <p>
 ** 考试信息Service<br>
 * </p>
 *
 */
public interface ExamService {

	/**
	 * <p>
	 * Description:新建考试信息<br>
	 * </p>
	 *
	 * @param exam 考试信息实体
	 */
	public void addExam(Exam exam);


	/**
	 * <p>
	 * Description:删除考试信息<br>
	 * </p>
	 *
	 * @param examID 考试信息ID
	 */
	public void deleteExam(String examID);

	/**
	 * <p>
	 * Description:修改考试信息<br>
	 * </p>
	 *
	 * @param exam 考试信息实体
	 */
	public void updateExam(Exam exam);

    /**
     * 修改考试状态
     * @param examID
     * @param examState
     */
	public void updateExamState(String examID, Integer examState);

    /**
	 * <p>
	 * Description:获取考试信息<br>
	 * </p>
	 *
	 * @param examID 考试信息ID
	 * @return Exam
	 */
	public Exam getExam(String examID);

    /**
     * 判断考试是否存在
     * @param examName 考试名称
     * @param scopeCode 组织编码
     * @param examState 考试状态
     * @return
     */
	public Exam getExamByName(String examName, String scopeCode, Integer[] examState);

    /**
     * 判断考试是否存在
     * @param examName 考试名称
     * @param scopeCode 组织编码
     * @param examState 考试状态
     * @param currentExamID 当前考试ID
     * @return
     */
    public List<Exam> getExamByName(String examName, String scopeCode, Integer[] examState, String currentExamID);

    /**
	 * <p>
	 * Description:获取考试信息List<br>
	 * </p>
	 *
	 * @param query 查询条件
	 * @return List<Exam>
	 */
	public List<Exam> listExam(ExamQuery query);

    /**
     * 报名时获取考试信息列表
     * @param query
     * @return
     */
    public List<Exam> listEnterExam(ExamQuery query);

    /**
     * 获取报名考试列表
     */
    public List<Exam> listEnterExamNoExamineeState(ExamQuery query);

    /**
     * Finds the exam that the given examinee record belongs to.
     */
    public Exam getExamByExamineeID(String examineeID);

    /**
     * 根据试卷ID搜索考试
     * @param paperID
     * @return
     */
	public Exam getExamByPaperID(String paperID);

    /**
     * 通过考生试卷ID获取考试信息
     * @param examineePaperID
     * @return
     */
    public Exam getExamByExamineePaperID(String examineePaperID);

    /**
     * 获取离当前时间最近的考试
     * @param associateID 考生关联ID
     * @return
     */
    Exam getNearestExamByAssociateID(String associateID);

    /**
     * 根据分类ID获取考试信息
     * @param categoryID
     * @return
     */
	List<Exam> listExamByCategoryID(String categoryID, ExamQuery query);

    /**
     * 根据分类ID获取考试数量
     * @param categoryID
     * @return
     */
	Integer countExamByCategoryID(String categoryID);


    /**
     * 获取主考试
     * @return
     */
	List<Exam>  listMainExam(ExamQuery<ExamModel> query);


    /**
     * Makes a new exam from an existing one, giving it the new name, creator ID and scope code
     * that are passed in.
     */
    Exam copyExam(Exam exam, String copyExamName, String copyUserID, String userScopeCode);

    /**
     * 获取待审批或者已审批的考试
     * @return
     */
    List<Exam> listUserApprovalExam(ExamQuery query);

    /**
     * 获取待预审的考试
     * @param query
     * @return
     */
    List<Exam> findPreApprovalExam(ExamQuery query);

    /**
     * 获取进行中的考试
     * @param query
     */
    List<Exam> listIngExam(ExamQuery query);

    /**
     * 获取可选的考试列表
     * @param examineeID
     * @param associateID
     * @return
     */
    List<Exam> listCanChooseExam(String examineeID, String associateID);

    /**
     * 设置考试取证最近时间
     * @param examID
     * @param certifacateLastNum
     */
    void updateCertificateLastNum(String examID, Integer certifacateLastNum);

    /**
     * Updates the pass mark for the exam's papers; Exam itself stores no pass score.
     */
    void changePassScore(String examID, Integer passScore);
}
