/*
 * Turns an input stream into questions using type and difficulty numbers, a category ID and
 * analysis strings, and returns the outcome as a conversion result.
 */
package com.belvefen.pd.elearning.exam.service.question.convert;

import com.belvefen.pd.elearning.exam.service.question.QuestionConvertResult;

import java.io.InputStream;

public interface ConvertService {

    QuestionConvertResult convertQuestion(InputStream file, Integer typeNum, Integer difficultNum, String categoryID, String[] analysis);

}
