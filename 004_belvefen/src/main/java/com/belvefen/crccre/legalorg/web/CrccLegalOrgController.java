/*
 * Exposes two GET endpoints under /workbench/legal that use the configured organisation code and
 * return the remote data wrapped in JsonObject. getLegalTree can prune the tree with delOtherOrg,
 * which walks it depth first and tags each node with a level. The walk drops nodes whose type is
 * not 0 and drops children whose operation status is not a key of the configured status map.
 */
package com.belvefen.crccre.legalorg.web;

import com.alibaba.fastjson.JSONObject;
import com.belvefen.crccre.config.CrccreProperties;
import com.belvefen.crccre.legalorg.bean.LegalOrg;
import com.belvefen.crccre.legalorg.service.CrccLegalOrgService;
import com.belvefen.kduck.web.json.JsonObject;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags="远程调用客户接口-法人信息")
@RestController
@RequestMapping("/workbench/legal")
public class CrccLegalOrgController {
	@Autowired
	private CrccLegalOrgService crccLegalOrgService;
	@Autowired
	private CrccreProperties crccreProperties;
	@GetMapping(value = "getLegalTree")
	@ApiOperation("获取指定单位所有机构")
	@ApiImplicitParams({
        @ApiImplicitParam(name = "isLegalOrg", value = "是否只保留法人机构", paramType = "query"),
    })
	public JsonObject getLegalTree(Boolean isLegalOrg) {
		//机构ID
		String lengName = crccreProperties.getLegalOrgCode();
		LegalOrg res = crccLegalOrgService.getLegalTree(lengName);
		Map<String,String> opMap= crccreProperties.getOperationStatusMap();
		// Boolean.TRUE.equals treats a missing isLegalOrg parameter (null) as false, so in that
		// case the unfiltered tree is returned.
		if(Boolean.TRUE.equals(isLegalOrg)){
			
			return new JsonObject(delOtherOrg(res,0,opMap));
		}else {
			return new JsonObject(res);
		}
		
	}

	/**
	 * Called with level 0 from getLegalTree, the root gets level 1, or stays at 0 when its id is
	 * "2" and its name matches. Each child receives its parent's level and adds 1. A node's own
	 * status is not checked here, only its children's, and each children list is edited in place.
	 */
	public static LegalOrg delOtherOrg(LegalOrg org,int level,Map<String,String> opMap){
		//机构层级
		level++;
		if("2".equalsIgnoreCase(org.getId())&&"中国铁建股份有限公司".equalsIgnoreCase(org.getName())){
			level--;
		}
		org.put("level", level);
		//非法人机构移除；有下级且经营状态有效时递归筛选下级
		if(org.getJigouType()!=0){
			org = null;
		}else if(org.getChildren()!=null&&!org.getChildren().isEmpty()&&opMap.get(org.getOperationStatus())!=null){
			for (int i = 0; i < org.getChildren().size(); i++) {
				// Each child is serialised and parsed back so that it becomes a LegalOrg before
				// the recursive call, whatever type the list element has.
				String str = JSONObject.toJSONString(org.getChildren().get(i));
				LegalOrg child = JSONObject.parseObject(str, LegalOrg.class);
				child = delOtherOrg(child,level,opMap);
				if(child!=null&&opMap.get(child.getOperationStatus())!=null){
					org.getChildren().set(i, child);
				}else{
					// Removing at i and then decrementing keeps the index on the next element.
					// With [A, B] and A dropped, i goes from 0 to -1 and back to 0, which now
					// holds B.
					org.getChildren().remove(i--);
				}
			}
			level--;
			// An emptied list is removed from the map, so the output has no empty children entry.
			if(org.getChildren().isEmpty()){
				org.remove("children");
			}
		}
		return org;
	}
	
	@GetMapping(value = "getCertificates")
	@ApiOperation("获取资质证书信息")
	public JsonObject getCertificates() {
		//机构ID
		String lengName = crccreProperties.getLegalOrgCode();
		Map res = crccLegalOrgService.getCertificates(lengName);
		return new JsonObject(res);
		
	}
}
