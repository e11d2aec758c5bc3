/*
 * Converts a comma-separated cell of dictionary names into a String array of dictionary codes.
 * Each name is matched against the full list from listDict("1", -1).
 */
package com.belvefen.pd.elearning.classes.classesface.service.cellrule;

import com.belvefen.kcloud.core.utils.SpringBeanUtils;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsBasicFeignClient;
import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public class EnterPositionResolveRule implements CellResolveRule{

	@Override
	public Map<String, String> items() {
		return null;
	}

	@Override
	public boolean custom() {
		return true;
	}

	@Override
	public Object doParse(String name, Cell cell) {
		String[] names = cell.getStringCellValue().split(",");
		List<String> strList = new ArrayList<>();
		if(cell.getStringCellValue()!=null&&!"".equals(cell.getStringCellValue())) {
			MsBasicFeignClient msBasicFeignClient = SpringBeanUtils.getBean(MsBasicFeignClient.class);
			List<Dict> dictList = msBasicFeignClient.listDict("1",-1).getData();
			// The outer loop runs over the cell's names, so codes keep the cell's order. A name
			// with no exact, case-sensitive match is skipped, and the break keeps only the first
			// entry with that name.
			for(String n : names) {
				for(Dict d : dictList) {
					if(n.equals(d.getDictName())) {
						strList.add(d.getDictCode());
						break;
					}
				}
			}
		}
		return strList.toArray(new String[0]);
	}

}
