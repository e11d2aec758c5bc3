/*
 * Serves a summary of party organizations joined to the units they are linked to, as a paged JSON
 * list or as an Excel download. The list endpoint rewrites the query, loads the matching
 * organizations, and adds leader names to each one. It then looks up unit links for every id on
 * their data paths and joins the unit fields into comma-separated strings. It pages the joined
 * rows in memory and adds category and counterpart-unit details to the page. The export endpoint
 * calls the list method with no page and formats every row for the workbook.
 */
package com.belvefen.statistic.web;

import com.belvefen.Constant;
import com.belvefen.kduck.module.authority.service.AuthorityService;
import com.belvefen.kduck.module.datadict.service.DictionaryItem;
import com.belvefen.kduck.module.datadict.service.DictionaryItemService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunitlink.service.PartyOrgUnitLink;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunitlink.service.PartyOrgUnitLinkService;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgCategoryEnum;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgStateEnum;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgUnitTypeEnum;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;
import com.belvefen.pd.dj.common.util.excelutils.ExcelExportSXSSF;
import com.belvefen.utils.ExportExcel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * @description: 党组织所在单位汇总表Controller
 */
@Api(tags="党组织所在单位汇总表")
@RestController
@ModelResource(value = "党组织所在单位汇总表")
@RequestMapping(value = "/workbench/organizationUnitStatistic")
public class OrganizationUnitStatisticController {

	@Autowired
	private AuthorityService authorityService;
	@Autowired
	private OrganizationService organizationService;
	@Autowired
	private DictionaryItemService dictionaryItemService;
	@Autowired
	private PartyOrgUnitLinkService partyOrgUnitLinkService ;

	@GetMapping
	@ApiOperation(value="党组织所在单位汇总表列表")
	@ApiImplicitParams({
			@ApiImplicitParam(name="parentId",value="党组织ID",paramType="query"),
			@ApiImplicitParam(name="createTimeStart",value="检索时间开始",paramType="query"),
			@ApiImplicitParam(name="createTimeEnd",value="检索时间结束",paramType="query"),
			@ApiImplicitParam(name="orgCategorys",value="组织类别 数组",paramType="query",dataType = "String"),
			@ApiImplicitParam(name="unitName",value="单位名称",paramType="query",dataType = "String"),
			@ApiImplicitParam(name="unitCategory",value="单位类别",paramType="query",dataType = "String")
	})

	public JsonObject organizationUnitStatisticList(@ApiIgnore Page page, @ApiIgnore OrgQuery valueMap){
		// Keeps only the date part of the end bound and sets its time to 23:59:59, so records
		// created at any time on the end day fall inside the range.
		if(valueMap.getCreateTimeEnd()!=null){
			SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				valueMap.setCreateTimeEnd(time.parse(date.format(valueMap.getCreateTimeEnd()) + " 23:59:59"));
			} catch (ParseException e) {
				e.printStackTrace();
				return new JsonObject("日期转换失败");
			}
		}

		List<Organization> result = new ArrayList<>() ;

		// Both dictionaries are keyed by item code, and the merge function keeps the first item
		// when two items share a code.
		List<DictionaryItem> unitPartyDictItems = dictionaryItemService.listDictionaryItem(null,"ZTJ-DWJLQK",null,null,1,null);
		Map<String, DictionaryItem> unitPartyDictMap = unitPartyDictItems.stream().collect(Collectors.toMap(DictionaryItem::getItemCode, Function.identity(), (A, B) -> A));

		List<DictionaryItem> unitCategoryDictItems = dictionaryItemService.listDictionaryItem(null,"ZTJ-DWLB",null,null,1,null);
		Map<String, DictionaryItem> unitCategoryDictMap = unitCategoryDictItems.stream().collect(Collectors.toMap(DictionaryItem::getItemCode, Function.identity(), (A, B) -> A));

		// Must run before listOrganizationInfo because it sets the state filter, the category
		// substitution and the user's data scope on the query.
		exchangeQuery(valueMap);
		ValueMapList valueMapList = organizationService.listOrganizationInfo(valueMap);
		// Makes one member query per organization row and joins the userName of each member whose
		// partyDuty equals the fixed code into partyOrgLeader; the value is an empty string when
		// no member has that code.
		valueMapList.forEach(item -> {
			ValueMapList memberList = organizationService.getMemberListByOrgId(item.getValueAsString("orgId"));
			StringBuffer memberUserId = new StringBuffer();
			memberList.stream()
					.filter(i -> "10101001".equalsIgnoreCase(i.getValueAsString("partyDuty")))
					.forEach(i -> {
						memberUserId.append(memberUserId.length()==0 ? i.getValueAsString("userName") : ","+i.getValueAsString("userName")) ;
					});
			item.put("partyOrgLeader", memberUserId.toString());
		});
		List<Organization> res = new ArrayList<>() ;
		if(valueMapList!=null){
			// Each row is copied into an Organization, so the fields added above travel with it.
			res = valueMapList.convertList(Organization::new);
		}


		// Gathers every segment of every data path, ancestors included, so the one link query
		// below also returns ancestor links for the fallback. Empty segments from leading slashes
		// end up here too and are skipped in that loop.
		List<String> orgIds = new ArrayList<>();
		for (Organization re : res) {
			orgIds.addAll(Arrays.asList(re.getDataPath().split("/")));
		}
		List<PartyOrgUnitLink> partyOrgUnitLinks = new ArrayList<>() ;
		ValueMap linkQuery = new ValueMap();
		linkQuery.put("unitName",valueMap.getValueAsString("unitName"));
		// A blank unitCategory is sent as null rather than as an empty value.
		linkQuery.put("unitCategory",valueMap.getUnitCategory()!=null && "".equalsIgnoreCase(valueMap.getUnitCategory()) ? null:valueMap.getUnitCategory());
		linkQuery.put("orgIds",orgIds);

		ValueMapList valueMapList1 = partyOrgUnitLinkService.listPartyOrgUnitLink(linkQuery, null);
		if (valueMapList1 != null ) {
			partyOrgUnitLinks = valueMapList1.convertList(PartyOrgUnitLink::new);
		}
		// Organizations with no links are absent from the map, so get returns null for them.
		Map<String, List<PartyOrgUnitLink> > orgIdLinkListMap = partyOrgUnitLinks.stream().collect(Collectors.groupingBy(PartyOrgUnitLink::getOrgId));
		for (Organization re : res) {
			List<PartyOrgUnitLink> partyOrgUnitLinks1 = orgIdLinkListMap.get(re.getOrgId());
			// 无直接关联单位时，沿数据路径向上取最近一级的关联单位
			if (partyOrgUnitLinks1 == null && re.getOrgUnitType() == 1){
				// The path is reversed so the nearest ancestor is tried first: segments "", "a",
				// "b" become "b", "a", "", and the first id that has links wins.
				List<String> ids = Arrays.asList(re.getDataPath().split("/"));
				Collections.reverse(ids);
				for (String id : ids) {
					if (id == null || "".equalsIgnoreCase(id)){
						continue;
					}
					if (orgIdLinkListMap.get(id) != null){
						partyOrgUnitLinks1 = orgIdLinkListMap.get(id);
						break;
					}
				}
			}
			// An organization with no direct or inherited link is left out, so it never reaches
			// the result or the count.
			if (partyOrgUnitLinks1 == null){
				continue;
			}
			StringBuffer unitName = new StringBuffer() ;
			StringBuffer unitCategory = new StringBuffer() ;
			StringBuffer unitPartyInfo = new StringBuffer();
			StringBuffer sCCode = new StringBuffer() ;
			// Builds four comma-joined strings from the links. Category and building-condition
			// names are appended only when their code is in the dictionary, so these two strings
			// can hold fewer entries than unitName.
			partyOrgUnitLinks1.forEach(item -> {
				if(unitCategoryDictMap.get(item.getUnitCategory())!=null){
					String unitCategoryStr = unitCategoryDictMap.get(item.getUnitCategory()).getItemName();
					unitCategory.append(unitCategory.length()==0 ? unitCategoryStr : ","+unitCategoryStr) ;
				}
				if(unitPartyDictMap.get(item.getUnitBuildingOrgCondition())!=null){
					String itemName = unitPartyDictMap.get(item.getUnitBuildingOrgCondition()).getItemName();
					unitPartyInfo.append(unitPartyInfo.length()==0 ? itemName : ","+itemName) ;
				}
				unitName.append(unitName.length()==0 ? item.getOrgName() : ","+item.getOrgName()) ;
				sCCode.append(sCCode.length()==0 ? item.getUnitCode() : ","+item.getUnitCode()) ;
			});

			re.put("unitName",unitName.toString());
			re.put("unitCategory",unitCategory.toString());
			re.put("unitPartyInfo",unitPartyInfo.toString());
			re.put("sCCode",sCCode.toString());

			result.add(re) ;
		}

		// Pages in memory after the join. With page 3, size 10 and 25 rows, the end index is 30
		// and the start is min(20, 25), so rows 20 to 24 are kept. With 15 rows the start becomes
		// 15 and the page is empty. The count is set from the full list before the slice.
		if(page != null) {
			page.setCount(result.size());
			int pageSize = page.getCurrentPage() * page.getPageSize();
			int fromIndex = Math.min(pageSize - page.getPageSize(), result.size());
			result = result.subList(fromIndex, pageSize < result.size() ? pageSize : result.size());
		}

		// Runs only on the current page slice, so the per-row parent lookups stay bounded by the
		// page size.
		getOrganizationCategory(result);

		return new JsonPageObject(page,result);
	}


	@GetMapping("/export")
	@ApiOperation(value="党组织所在单位汇总表列表导出")
	@ApiImplicitParams({

	})
	public void getFixedAssetsScrapListExport(@ApiIgnore OrgQuery valueMap,@ApiIgnore HttpServletRequest request, @ApiIgnore HttpServletResponse response) throws Exception {
		// The organization named by parentId supplies the short name shown in the sheet heading.
		Organization checkOrganization = organizationService.getOrganization(valueMap.getParentId());
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// Maps orgCategory codes to the display values written in the category column.
		List<DictionaryItem> orgTypeDictItems = dictionaryItemService.listDictionaryItem(null,"orgType1",null,null,1,null);
		Map<String, DictionaryItem> orgTypeDictMap = orgTypeDictItems.stream().collect(Collectors.toMap(DictionaryItem::getItemCode, Function.identity(), (A, B) -> A));

		// A null page makes the list method skip paging, so the export gets every joined row.
		JsonObject jsonObj = organizationUnitStatisticList(null,valueMap);
		List<Organization> resultList = (List<Organization>) jsonObj.getData();

		// nid is a 1-based row number written into the first column.
		int i = 0 ;
		for (Organization organization : resultList) {
			i ++ ;
			organization.put("nid",i);
			if(organization.getOrgCategory()!=null){
				organization.put("orgCategoryStr",orgTypeDictMap.get(organization.getOrgCategory()).getItemValue());
			}
			if(organization.getOrgUnitType()!=null){
				organization.put("orgUnitTypeStr", Constant.ORG_UNIT_STATE.get(organization.getOrgUnitType()));
			}
		}
		// The rows are widened to plain maps for ExportExcel, which reads values by key.
		List<Map> res = new ArrayList<>();
		res.addAll(resultList);

		Integer width = 88;   //单元格宽度
		// headNames, keys and colWidths are matched by index: column i shows headNames[i], reads
		// keys[i] from each row and uses width colWidths[i]. All three arrays must keep the same
		// length and order.
		String[] headNames = {"序号", "党组织名称", "组织类别","党组织所在单位情况","党组织书记","党组织联系人","联系电话" ,"单位名称","单位类别","单位建立党组织情况","党组织所在单位代码"};     //表头

		String[] keys = {"nid", "shortName", "orgCategoryStr", "orgUnitTypeStr", "partyOrgLeader", "contactUser", "contactPhone","unitName","unitCategory","unitPartyInfo","sCCode"};  //表头字段
		int[] colWidths = new int[]{width,width*6,width,width*3,width*2,width*2,width*2,width*3,width*2,width*3,width*5} ;   //表头宽度

		ExportExcel budgetAppplyExcel = new ExportExcel();
		budgetAppplyExcel.createSheet("党组织所在单位汇总表列表",false);
		// The heading rows are written first, and the returned row index is where the data rows
		// begin.
		int startRow = budgetAppplyExcel.createHeadCellByOrgUnit(headNames,colWidths,"党组织所在单位汇总表列表",checkOrganization.getShortName());
		// The generated stream is reopened as an HSSF workbook and written straight to the
		// response after the download header is set.
		InputStream input = budgetAppplyExcel.getBasicListExcelFile2(res,keys,startRow);
		HSSFWorkbook book = new HSSFWorkbook(input);
		ExcelExportSXSSF.setHeader("orgUnitCollect.xls",response,request);
		book.write(response.getOutputStream());
	}

	/**
	 * 补充组织类别及对口单位
	 * @param valueMaps
	 */
	private void getOrganizationCategory(List<Organization> valueMaps){
		if(valueMaps != null && valueMaps.size() > 0){
			for(ValueMap orgMap:valueMaps){
				Organization convert = orgMap.convert(Organization::new);
				// exchangeQuery queries this category as DANGWEI with managementCategory set, so
				// the displayed orgCategory is put back to the managementCategory value here.
				if(String.valueOf(OrgCategoryEnum.DANGGONGWEI.getValue()).equalsIgnoreCase(convert.getManagementCategory())){
					orgMap.put("orgCategory", convert.getManagementCategory());
				}
				//获取对口单位
				if(convert.getOrgUnitType() != null && convert.getOrgUnitType() == OrgUnitTypeEnum.EQUAL_PARENT.getValue()) {
					String parentId = convert.getParentId();
					while(StringUtils.isNotEmpty(parentId)) {
						Organization organization = organizationService.getOrganization(parentId);
						if(organization == null){
							break;
						}
						//对口直属
						if(organization.getOrgUnitType() != null && organization.getOrgUnitType() == OrgUnitTypeEnum.EQUAL_PARENT.getValue()) {
							parentId = organization.getParentId();
						}
						//直属
						else {
							parentId = null;
							//获取直属党委
							orgMap.put("orgUnit", organization.getOrgUnit());
						}
					}
				}
			}

		}
	}

	private void exchangeQuery(OrgQuery valueMap){
		if (valueMap.getOrgCategorys() != null) {
			for (int i = 0; i < valueMap.getOrgCategorys().length; i++) {
				String orgCategory = valueMap.getOrgCategorys()[i];
				// Each DANGGONGWEI entry in the category array is replaced by DANGWEI, and
				// managementCategory is set so that those organizations can be matched.
				if (orgCategory.equalsIgnoreCase(OrgCategoryEnum.DANGGONGWEI.getValue())) {
					valueMap.getOrgCategorys()[i] = OrgCategoryEnum.DANGWEI.getValue();
					valueMap.put("managementCategory", OrgCategoryEnum.DANGGONGWEI.getValue());
				}
			}
		}

		// Only organizations in the active state are listed.
		valueMap.setOrgState(OrgStateEnum.ACTIVE.getValue());
		if(valueMap.getValueAsDate("createTimeEnd") != null){
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(valueMap.getValueAsDate("createTimeEnd"));
			// Moves the end bound forward by 24 hours.
			calendar.add( Calendar.HOUR   , 24);
			valueMap.put("createTimeEnd", calendar.getTime());
		}

		// Restricts the query to organizations whose data path contains one of the orgs the
		// current user has authority over.
		String userId = UserHodler.getUserId();
		List<com.belvefen.kduck.module.organization.service.Organization> scopeOrgList = authorityService.listAuthorityOrg(userId);
		String[] scopeOrgIds = scopeOrgList.stream().map(com.belvefen.kduck.module.organization.service.Organization::getOrgId).toArray(String[]::new);
		valueMap.setDataPathContains(scopeOrgIds);
	}
}
