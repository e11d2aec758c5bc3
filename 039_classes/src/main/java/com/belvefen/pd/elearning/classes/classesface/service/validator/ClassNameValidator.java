/*
 * Excel-import field check that rejects a class name that already exists. Blank values pass.
 * Otherwise the class service is fetched from the Spring context on each call and asked for
 * classes whose name equals the value, and any match makes the field invalid.
 */
package com.belvefen.pd.elearning.classes.classesface.service.validator;

import com.belvefen.kcloud.core.utils.SpringBeanUtils;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.norvarix.ms.api.excel.validator.Validator;

import java.util.List;

public class ClassNameValidator implements Validator {

	@Override
	public boolean isValid(String fieldName, String fieldValue, List dataList, Object validatorConfiger) {
		
		// A null or empty value counts as valid, so no query is run for it.
		if(fieldValue == null || "".equals(fieldValue)) {
			return true;
		}
		
		TrainingClassBasicService classService = (TrainingClassBasicService) SpringBeanUtils.getBean(TrainingClassBasicService.class);
		
		
		TrainingClassQuery query = new TrainingClassQuery<>();
		query.setSearchClassNameEquals(fieldValue);
		List<TrainingClass> result = classService.listReportClass( query);
		
		if (result != null && !result.isEmpty()) {
			
			return false;
		}
		
		return true;
	}

}
