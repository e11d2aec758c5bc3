/*
 * Contract that the controller calls for option storage. The implementation shown forwards each
 * call unchanged to the mapper, and delete accepts several ids in one call.
 */
package com.belvefen.pd.elearning.zlb.zlbtargetoption.service;

import java.util.List;

public interface ZlbTargetOptionService{
	
	public void addZlbTargetOption(ZlbTargetOption zlbTargetOption);
	
	public void updateZlbTargetOption(ZlbTargetOption zlbTargetOption);

	public void deleteZlbTargetOption(String[] ids);

	public ZlbTargetOption getZlbTargetOption(String zlbTargetOptionID);

	public List<ZlbTargetOption> listZlbTargetOption(ZlbTargetOptionQuery query);

}
