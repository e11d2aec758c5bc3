/*
 * Spring service that stores learning resources through ResourceDao and fills in or syncs related
 * data through remote clients: category names and child categories, file renaming and file sizes,
 * evaluation scores and class names. saveResource sends a record to update or insert depending on
 * whether it already has an ID. For use scope 3 with a class ID, it then writes a class link
 * holding the class name fetched at that moment. Title uniqueness is tested by listing resources
 * filtered by title and comparing the first hit's ID. Pinning renumbers the top list so newly
 * pinned IDs come first, and moveToRow shifts order numbers within a parent.
 */
package com.belvefen.pd.elearning.basic.resource.resource.service.impl;

import com.belvefen.pd.elearning.basic.resource.client.basic.BasicFeignClient;
import com.belvefen.pd.elearning.basic.resource.client.basic.CategoryModel;
import com.belvefen.pd.elearning.basic.resource.client.classes.ClassNameData;
import com.belvefen.pd.elearning.basic.resource.client.classes.ClassesFeifnClient;
import com.belvefen.pd.elearning.basic.resource.client.file.FileFeignClient;
import com.belvefen.pd.elearning.basic.resource.client.file.FileInfo;
import com.belvefen.pd.elearning.basic.resource.client.information.EvaluateInfo;
import com.belvefen.pd.elearning.basic.resource.client.information.InformationFeignClient;
import com.belvefen.pd.elearning.basic.resource.exception.CustomerResourceException;
import com.belvefen.pd.elearning.basic.resource.resource.dao.ResourceDao;
import com.belvefen.pd.elearning.basic.resource.resource.service.Resource;
import com.belvefen.pd.elearning.basic.resource.resource.service.ResourceQuery;
import com.belvefen.pd.elearning.basic.resource.resource.service.ResourceService;
import com.belvefen.pd.elearning.basic.resource.resource.service.ResourceUser;
import com.belvefen.pd.elearning.basic.resource.resource.web.model.ResourceModel;
import com.belvefen.pd.elearning.basic.resource.resourceclass.service.ResourceClass;
import com.belvefen.pd.elearning.basic.resource.resourceclass.service.ResourceClassService;
import com.belvefen.pd.elearning.basic.resource.resourcetop.service.ResourceTop;
import com.belvefen.pd.elearning.basic.resource.resourcetop.service.ResourceTopQuery;
import com.belvefen.pd.elearning.basic.resource.resourcetop.service.ResourceTopService;
import com.belvefen.pd.elearning.basic.resource.resourcetoplog.service.ResourceTopLog;
import com.belvefen.pd.elearning.basic.resource.resourcetoplog.service.ResourceTopLogService;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ResourceServiceImpl implements ResourceService {
	
	@Autowired
	private ResourceDao resourceDao;
	@Autowired
	private FileFeignClient fileFeignClient;
	@Autowired
	private BasicFeignClient basicFeignClient;
	@Autowired
	private ResourceTopService resourceTopService;
	@Autowired
	private ResourceTopLogService resourceTopLogService;
	@Autowired
	private InformationFeignClient informationFeignClient;
	@Autowired
	private ResourceClassService resourceClassService;
	@Autowired
	private ClassesFeifnClient classesFeifnClient;
	
	@Override
	public void saveResource(Resource resource) throws CustomerResourceException {
		// A null or empty ID marks a new record; anything else goes through the update path.
		String resourceID = resource.getResourceID();
		if(null != resourceID && !"".equals(resourceID)){
			// updateResource throws on a duplicate title or a missing link file, so the class link
			// below is only written after a successful update.
			updateResource(resource);
			Integer useScope = resource.getUseScope();
			//为班级旗下
			if(useScope == 3 && StringUtils.isNotBlank(resource.getClassID())){
				// Only the first existing link row is rewritten; any further rows for the same
				// resource stay as they are.
				List<ResourceClass> listResourceClass = resourceClassService.listResourceClass(resource.getResourceID());
				if(listResourceClass.size() > 0){
					ResourceClass resourceClass = listResourceClass.get(0);
					resourceClass.setClassID(resource.getClassID());
					// The class name is copied from the class service at save time and is not
					// refreshed later.
					ClassNameData classNameByID = classesFeifnClient.getClassNameByID(resource.getClassID());
					resourceClass.setClassName(classNameByID.getData());
					resourceClassService.updateResourceClass(resourceClass);
				}else{
					ResourceClass resourceClass = new ResourceClass();
					resourceClass.setResourceID(resource.getResourceID());
					resourceClass.setClassID(resource.getClassID());
					ClassNameData classNameByID = classesFeifnClient.getClassNameByID(resource.getClassID());
					resourceClass.setClassName(classNameByID.getData());
					resourceClassService.addResourceClass(resourceClass);
				}
			}
		}else{
			addResource(resource);
			
			Integer useScope = resource.getUseScope();
			//为班级旗下
			if(useScope == 3 && StringUtils.isNotBlank(resource.getClassID())){
				ResourceClass resourceClass = new ResourceClass();
				resourceClass.setResourceID(resource.getResourceID());
				resourceClass.setClassID(resource.getClassID());
				
				ClassNameData classNameByID = classesFeifnClient.getClassNameByID(resource.getClassID());
				resourceClass.setClassName(classNameByID.getData());
				resourceClassService.addResourceClass(resourceClass);
			}
		}
		
		
	}



	@Override
	public void addResource(Resource resource) {
		resource.getUseScope();

		
		// Each new record is given the current time and enable/state flags of 1, replacing
		// whatever the caller set.
		resource.setCreateDate(new Date());
		resource.setIsEnable(1);
		resource.setState(1);
		resourceDao.addResource(resource);
	}

	@Override
	public void addMutiImage(Resource resource) throws CustomerResourceException {
		// Passing a null ID makes any existing resource with this title count as a clash.
		if(checkName(null, resource.getResourceTitle())){
			throw new CustomerResourceException("资源名："+resource.getResourceTitle()+"已存在");
		}
		
		//图集资源类型为5
		resource.setResourceType(5);
		addResource(resource);
		// A gallery links to its own resource ID instead of a file; the second DAO update persists
		// that link, and updateMutiImageSize later lists files by this same ID.
		resource.setLinkFileID(resource.getResourceID());
		resourceDao.updateResource(resource);
		
		Integer useScope = resource.getUseScope();
		//为班级旗下
		if(useScope == 3){
			ResourceClass resourceClass = new ResourceClass();
			resourceClass.setResourceID(resource.getResourceID());
			resourceClass.setClassID(resource.getClassID());
			ClassNameData classNameByID = classesFeifnClient.getClassNameByID(resource.getClassID());
			resourceClass.setClassName(classNameByID.getData());
			resourceClassService.updateResourceClass(resourceClass);
		}
	}

	@Override
	public boolean checkName(String resourceID, String name) {
		ResourceQuery<ResourceModel> query = new ResourceQuery<>();
		query.setSearchPullTitle(name);
		List<ResourceModel> listResource = listResource(query);
		if(null != listResource && !listResource.isEmpty()){
			ResourceModel resourceDb = listResource.get(0);
			if(resourceID == null || "".equals(resourceID) || !resourceDb.getResourceID().equals(resourceID)){
				return true;
			}
		}
		return false;
	}

	@Override
	public void updateResource(Resource resource) throws CustomerResourceException {
		ResourceQuery<ResourceModel> query = new ResourceQuery<>();
		String resourceTitle = resource.getResourceTitle();
		query.setSearchPullTitle(resourceTitle);
		List<ResourceModel> listResource = listResource(query);
		if(null != listResource && !listResource.isEmpty()){
			ResourceModel resourceDb = listResource.get(0);
			// This is the same rule as checkName, but it throws instead of returning a flag, and
			// the ID here is compared without a null check.
			if(!resourceDb.getResourceID().equals(resource.getResourceID())){
				throw new CustomerResourceException("资源名："+resourceTitle+"已存在");
			}
		}
		String linkFileID = resource.getLinkFileID();
		if(linkFileID == null || "".equals(linkFileID)){
			throw new CustomerResourceException("资源文件不存在");
		}
		
		// Type 5 galleries skip the file rename because their link ID is the resource's own ID
		// rather than a file ID; a null type still renames.
		if(null == resource.getResourceType() || 5 != resource.getResourceType()){
			fileFeignClient.updateFileName(linkFileID,resourceTitle);
		}
		
		resourceDao.updateResource(resource);
		
		resource.getUseScope();
	}

	@Override
	public void deleteResource(String[] ids) {
		resourceDao.deleteResource(ids);
	}

	@Override
	public ResourceModel getResource(String id) {
		Resource resource = resourceDao.getResource(id);
		if(null == resource) return null;

		ResourceModel model = new ResourceModel();
		// Properties with matching names are copied from the entity into the web model; the
		// category name is then added separately.
		BeanUtils.copyProperties(resource, model);

		String categoryID = model.getResourceCategoryID();
		if(null != categoryID && !"".equals(categoryID)){
			// The remote response's data is dereferenced directly, so the category service must
			// return a category for any ID stored on a resource.
			CategoryModel data = basicFeignClient.getCategory(categoryID).getData();
			model.setCategoryName(data.getCategoryName());
		}
		return model;
	}

	@Override
	public List<ResourceModel> listResource(ResourceQuery<ResourceModel> query) {
		// When searchChild is set and a category is given, the filter is widened to the child
		// category IDs from the basic service. If none come back, the query stays as it was.
		if(query.getSearchChild() != null && query.getSearchCategoryID() != null && !"".equals(query.getSearchCategoryID())){
			List<String> data = basicFeignClient.getChildCategoryID(query.getSearchCategoryID()).getData();
			if(data != null && !data.isEmpty()){
				query.setSearchCategoryIDs( data.toArray(new String[data.size()]) );
			}
		}
		return resourceDao.listResource(query);
	}



	@Override
	public void updateResourceState(String[] ids, Integer state) {
		resourceDao.updateResourceState(ids,state);
	}



	@Override
	public void updateTop(String[] ids, Integer state) {
		// Pinning example: if T1 and T2 are already pinned and ids is [a,b], T1 and T2 get 3 and
		// 4, a gets 1 and b gets 2. Each new pin is logged with one shared timestamp and its
		// index.
		if(state != null && 1 == state){//置顶
			// The given IDs are removed first so a re-pinned resource is neither duplicated nor
			// renumbered as an old entry.
			resourceTopService.deleteResourceTop(ids);
			ResourceTopQuery query = new ResourceTopQuery();
			List<ResourceTop> listResourceTop = resourceTopService.listResourceTop(query);
			int length = ids.length;
			int n = 1;
			// Remaining pins keep the relative order in which the DAO returns them, shifted past
			// the new block.
			for(ResourceTop top : listResourceTop){
				top.setOrderNum(length + n);
				resourceTopService.updateResourceTop(top);
				n++;
			}
			Date now = new Date();
			for(int i = 0;i < length;i++){
				ResourceTop top = new ResourceTop();
				top.setResourceID(ids[i]);
				top.setOrderNum(i+1);
				resourceTopService.addResourceTop(top);
				
				ResourceTopLog resourceTopLog = new ResourceTopLog();
				resourceTopLog.setTopTime(now);
				resourceTopLog.setResourceID(ids[i]);
				resourceTopLog.setTopIdx(i+1);
				resourceTopLogService.addResourceTopLog(resourceTopLog);
			}
		}else{//取消置顶
			// Unpinning only deletes the top rows and writes no log entry.
			resourceTopService.deleteResourceTop(ids);
		}
	}



	@Override
	public List<ResourceModel> listPcResource(ResourceQuery<ResourceModel> query) {
		if(query.getSearchChild() != null && query.getSearchCategoryID() != null && !"".equals(query.getSearchCategoryID())){
			List<String> data = basicFeignClient.getChildCategoryID(query.getSearchCategoryID()).getData();
			if(data != null && !data.isEmpty()){
				query.setSearchCategoryIDs( data.toArray(new String[data.size()]) );
			}
		}
		List<ResourceModel> listPcResource = resourceDao.listPcResource(query);
		if(listPcResource == null || listPcResource.isEmpty()){
			return listPcResource;
		}else{
			// The page's IDs are collected once and reused for both remote evaluation calls.
			String[] sourceIDs = listPcResource.stream().map(ResourceModel::getResourceID).toArray(String[]::new);
			// The same evaluation item key is used here and in the per-user lookup, so both calls
			// refer to one evaluation set.
			List<EvaluateInfo> evalList = informationFeignClient.listAvgEval(sourceIDs, "RESOURCE_EVAL_ITEM").getData();
			if(evalList == null || evalList.isEmpty()){
			}else{
				listPcResource.stream().forEach(item -> {
					Optional<EvaluateInfo> findFirst = evalList.stream().filter(eval -> item.getResourceID().equals(eval.getSourceID())).findFirst();
					// A resource with no average gets the score of an empty EvaluateInfo instead
					// of being skipped.
					EvaluateInfo orElse = findFirst.orElse(new EvaluateInfo());
					item.setAvgEval(orElse.getScore());
				});
			}
			if(query.getSearchUserID() == null || "".equals(query.getSearchUserID())){
				
			}else{
				// This runs only for a given user ID; resources that user has evaluated get
				// hasEval set to 1, and the others are left unchanged.
				List<String> data = informationFeignClient.listEvalByUser(sourceIDs, "RESOURCE_EVAL_ITEM", query.getSearchUserID()).getData();
				if(data == null || data.isEmpty()){
				}else{
					listPcResource.stream().forEach(item -> {
						if(data.contains(item.getResourceID())){
							item.setHasEval(1);
						}
					});
				}
			}
			return listPcResource;
		}
	}



	@Override
	public void updateDownload(String resourceID) {
		Resource resource = resourceDao.getResource(resourceID);
		// A null counter is treated as 0, and the whole record is written back with the
		// incremented count.
		Integer downloadNum = resource.getDownloadNum() != null ? resource.getDownloadNum() :0;
		resource.setDownloadNum(downloadNum + 1);
		resourceDao.updateResource(resource);
	}



	@Override
	public void updateMutiImageSize(String resourceID, Long size) {
		Resource resource = resourceDao.getResource(resourceID);
		// A non-null size is a delta added to the stored size and clamped at zero. Example: stored
		// 100 with -150 gives 0, and with +50 gives 150.
		if(size != null){
			Long rsize = resource.getSize() == null ? 0L : resource.getSize();
			Long s = rsize + size < 0L ? 0L : rsize + size;
			resource.setSize(s);
			resourceDao.updateResource(resource);
		}else{
			// With no delta, the size is recomputed as the sum of all files listed under the
			// resource ID, or 0 if there are none.
			List<FileInfo> data = fileFeignClient.listFileInfo("", resourceID).getData();
			if(data != null && !data.isEmpty()){
				Long orElse = data.stream().map(FileInfo::getSize).reduce(Long::sum).orElse(0L);
				resource.setSize(orElse);
			}else{
				resource.setSize(0L);
			}
			resourceDao.updateResource(resource);
		}
	}

	@Override
	public void addResourceRange(String resourceID, String orgId) {
		// Passes straight through to the DAO with no checks.
		this.resourceDao.addResourceRange(resourceID, orgId);
	}


	@Transactional
	@Override
	public void moveToRow(String parentID, int targetRow, String sourceID) {
		// The row number is resolved to the resource ID at that position, then the ID-based
		// overload does the move.
		String id = resourceDao.getIdByRow(parentID,targetRow);
		moveToRow(parentID, id, sourceID);
	}

	@Transactional
	@Override
	public void moveToRow(String parentID, String targetID, String sourceID) {
		// Moving onto itself does nothing, which also avoids shifting order numbers needlessly.
		if(targetID.equals(sourceID)){
			return;
		}
		//目标元素order
		Integer tn = resourceDao.getOrderNum(targetID);
		//当前元素order
		Integer sn = resourceDao.getOrderNum(sourceID);
		// Moving later: the source is placed at tn+1, just after the target, once the DAO has
		// shifted numbers from tn+1. Example: with target 5 and source 2, the source ends at 6.
		if(tn > sn){//当前元素后移
			resourceDao.increaseOrderNum(parentID, tn + 1, -1);
			resourceDao.updateOrderNum(sourceID, tn + 1);
		}else if(tn < sn){//前移
			// Moving earlier: numbers from tn up to sn are shifted and the source takes the
			// target's old number. Example: with target 2 and source 5, the source becomes 2.
			resourceDao.increaseOrderNum(parentID, tn, sn);
			resourceDao.updateOrderNum(sourceID, tn);
		}
	}

	@Override
	public List<Resource> listResourceStatistic(ResourceQuery<Resource> query) {

		if(query.getSearchChild() != null && query.getSearchCategoryID() != null && !"".equals(query.getSearchCategoryID())){
			List<String> data = basicFeignClient.getChildCategoryID(query.getSearchCategoryID()).getData();
			if(data != null && !data.isEmpty()){
				query.setSearchCategoryIDs( data.toArray(new String[data.size()]) );
			}
		}
		return resourceDao.listResourceStatistic(query);
	}

	@Override
	public Resource getResourceInfo(String id) {
		return resourceDao.getResource(id);
	}

	@Override
	public void increasePreviewNum(Resource resource,String userID) {
		// A user-resource row is added only when both IDs are present and no row exists yet, so
		// each user is recorded once per resource.
		if(userID != null && !"".equals(userID) && resource.getResourceID()!= null && !"".equals(resource.getResourceID())){
			String resUserID = resourceDao.getResourceUser(userID, resource.getResourceID());
			if(resUserID==null || "".equals(resUserID)){				
				ResourceUser resourceUser = new ResourceUser();
				resourceUser.setCreateDate(new Date());
				resourceUser.setUserID(userID);
				resourceUser.setResourceID(resource.getResourceID());
				resourceDao.addResourceUser(resourceUser);
			}
		}
		// The preview count goes up on every call, whether or not a user row was written.
		resourceDao.increasePreviewNum(resource);
	}
}
