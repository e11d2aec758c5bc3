/*
 * Provides a fixed map from nine TRAINING_TYPE_n codes to their labels via items(). With custom()
 * false and doParse returning null, the map is the rule's only content.
 */
package com.belvefen.pd.elearning.classes.classesface.service.cellrule;

import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public class TrainingClassTypeResolveRule implements CellResolveRule{

	/**
	 * Keys are prefixed strings such as TRAINING_TYPE_3, unlike the plain digit keys of several
	 * other rules here. Adding a type needs its own put in the static block.
	 */
	private static Map<String, String> trainingTypeMap = new HashMap<String, String>();
	static{
		//1.中组部调训 2.境外培训班3.专题讲座4.专题培训5.行外培训6.任职培训7.岗位培训8.入职培训9.其他
		trainingTypeMap.put("TRAINING_TYPE_1", "中组部调训");
		trainingTypeMap.put("TRAINING_TYPE_2", "境外培训班");
		trainingTypeMap.put("TRAINING_TYPE_3", "专题讲座");
		trainingTypeMap.put("TRAINING_TYPE_4", "专题培训");
		trainingTypeMap.put("TRAINING_TYPE_5", "行外培训");
		trainingTypeMap.put("TRAINING_TYPE_6", "任职培训");
		trainingTypeMap.put("TRAINING_TYPE_7", "岗位培训");
		trainingTypeMap.put("TRAINING_TYPE_8", "入职培训");
		trainingTypeMap.put("TRAINING_TYPE_9", "其他");
	}
	
	@Override
	public Map<String, String> items() {
		return trainingTypeMap;
	}

	@Override
	public boolean custom() {
		return false;
	}

	@Override
	public Object doParse(String name, Cell cell) {
		return null;
	}

}
