/*
 * Holds a block id with its member ids and expands them into one AiccCsStructureEntity per member.
 */
package com.belvefen.pd.elearning.course.courseware.aicc.bean;

import com.belvefen.pd.elearning.course.courseware.aicc.entity.AiccCsStructureEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CSTData {

	private String block;
	private List members;

	public CSTData(Map map) {

		this.block = (String) map.get("block");

		this.members = (List) map.get("members");

	}

	public List getMembers() {
		return this.members;
	}

	public String getBlock() {
		return this.block;
	}

	public List<AiccCsStructureEntity> convertToPOList() {

		List<AiccCsStructureEntity> list = new ArrayList<>();

		AiccCsStructureEntity acs = null;
		// members must be a non-null list of Strings; each member becomes a child of block,
		// ordered by its zero-based position, so [A, B] gives orders 0 and 1.
		for (int i = 0; i < members.size(); i++) {
			String value = (String) members.get(i);

			acs = new AiccCsStructureEntity();
			acs.setResourceId(null);
			acs.setSystemId(block);
			acs.setCsChild(value);
			acs.setCsChildOrder(new Integer(i));

			list.add(acs);
		}

		return list;
	}
}
