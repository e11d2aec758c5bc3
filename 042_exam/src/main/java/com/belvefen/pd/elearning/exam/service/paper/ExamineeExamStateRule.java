/*
 * Declares a rule that names the examinee exam state it stands for and tests a paper, exam and
 * examinee against it.
 */
package com.belvefen.pd.elearning.exam.service.paper;

import com.belvefen.pd.elearning.exam.service.exam.Exam;
import com.belvefen.pd.elearning.exam.service.examinee.Examinee;

public interface ExamineeExamStateRule {

	int examineeExamState();
	
	boolean doRule(ExamineePaper examineePaper, Exam exam, Examinee examinee);

}
