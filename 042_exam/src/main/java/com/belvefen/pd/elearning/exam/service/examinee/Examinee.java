/*
 * Models one person's enrolment in one exam: who they are, whether they may sit it, how far their
 * attempt has gone, their best score and whether a certificate was issued. The three groups of int
 * constants give the codes stored in the three Integer state fields, and each of those fields
 * starts at the first code of its group. Identity, as used by hashCode and equals, depends only on
 * the exam ID and the associate ID. The other fields play no part in it.
 */
package com.belvefen.pd.elearning.exam.service.examinee;

import java.util.Date;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * @Title T_ST_EXAMINEE:考试人员Examinee对象，即考试成员对象
 */
@Getter
@Setter
@NoArgsConstructor
public class Examinee {

    //T_ST_EXAMINEE.EXAMINEE_STATE:学员考试的状态:1=正常/2=禁考/3=拒绝参考/4=收回重考
    public static final int EXAMINEE_STATE_NORMAL = 1;
    /**
     * Codes for examineeState, which controls whether the person may take the exam at all.
     */
    public static final int EXAMINEE_STATE_LOCKED = 2;
    public static final int EXAMINEE_STATE_REJECT = 3;//弃考
    public static final int EXAMINEE_STATE_RECALL = 4;//收回重考

    //考试状态（是否完成考试）：1=未考完/2=合格/3=不合格/4=阅卷中/5=重考中
    public static final int EXAMINEE_EXAM_STATE_NOT_EXAM = 1;
    /**
     * Codes for examineeExamState, which tracks the result of the attempt and is separate from
     * examineeState.
     */
    public static final int EXAMINEE_EXAM_STATE_PASS = 2;
    public static final int EXAMINEE_EXAM_STATE_NOT_PASS = 3;
    public static final int EXAMINEE_EXAM_STATE_MARK = 4;
    public static final int EXAMINEE_EXAM_STATE_RETEST = 5; //待重考

    //证书发放状态：1未发放/2已发放
    public static final int ISSUE_STATE_NO = 1;
    /**
     * Codes for cerIssueState.
     */
    public static final int ISSUE_STATE_YES = 2;

    //@desc EXAMINEE_ID:学员考试ID
    private String examineeID;

    //@desc EXAM_ID:考试ID
    private String examID;

    //@desc EXAMINEE_ASSOCIATE_ID:考生ID
    private String examineeAssociateID;

    //@desc EXAMINEE_NAME:考生姓名
    private String examineeName;

    //@desc EXAMINEE_STATE:学员考试的状态(1=正常/2=禁考/3=拒绝参考/4=收回重考)
    private Integer examineeState = EXAMINEE_STATE_NORMAL;

    //@desc EXAMINEE_EXAM_STATE:考生考试情况（1=未考完/2=合格/3=不合格/4=阅卷中/5=重考中）
    private Integer examineeExamState = EXAMINEE_EXAM_STATE_NOT_EXAM;

    //证书发放状态：1未发放/2已发放
    private Integer cerIssueState = ISSUE_STATE_NO;

    //最高分
    private Integer maxScore;

    //收回重考说明
    private String recallComment;

    //收回重考结束时间
    private Date correctEndDate;

    //name gender orgName position positionClass 查询用
    private String name;
    /**
     * Extra fields filled only for searches and listings. They are not part of identity.
     */
    private Integer gender;
    private String orgName;
    private String position;
    private String positionClass;

    /**
     * Leaves examID null, so this object is equal to any other examinee with the same associate ID
     * and a null exam ID.
     */
    public Examinee(String associateID, String examineeName){
        this(null, associateID, examineeName);
    }

    /**
     * Sets only these three fields. The state fields keep their defaults (normal, not yet
     * examined, certificate not issued).
     */
    public Examinee(String examID, String associateID, String examineeName){
        this.examID = examID;
        this.examineeAssociateID = associateID;
        this.examineeName = examineeName;

    }

    //按考试ID和考生ID判断是否为同一考试人员
    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier scheme over the same two fields that equals compares, so
        // equal objects hash alike. With both fields null the result is 31*(31*1+0)+0 = 961.
        int prime = 31;
        int result = 1;
        result = prime * result + (examID == null ? 0 : examID.hashCode());
        result = prime * result + (examineeAssociateID == null ? 0 : examineeAssociateID.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An exact class match is required, so an instance of a subclass never equals an Examinee.
        if (getClass() != obj.getClass()) {
            return false;
        }
        Examinee other = (Examinee) obj;
        // A null examID matches only a null examID. The associate ID check below follows the same
        // rule.
        if (examID == null) {
            if (other.examID != null) {
                return false;
            }
        } else if (!examID.equals(other.examID)) {
            return false;
        }
        if (examineeAssociateID == null) {
            if (other.examineeAssociateID != null) {
                return false;
            }
        } else if (!examineeAssociateID.equals(other.examineeAssociateID)) {
            return false;
        }
        return true;
    }

}
