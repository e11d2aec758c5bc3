/*
 * Imports a SCORM package from its imsmanifest stream in two stages. resolveScormCourse parses the
 * manifest with ManifestFileHandler and fills the command object with the course title, a title
 * list, a title-to-launch map, the SCO type and the handler itself, or else with an error message.
 * importScormCourse runs that stage first and, only when no message came back, walks the handler's
 * items to save one item-info row for each, then saves launch and student data for the final item.
 * The same command object is mutated and returned throughout, carrying the path and total-time
 * results back to the caller.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.service.impl;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.importbean.CourseWare;
import com.belvefen.pd.elearning.course.courseware.scorm.bean.importbean.CourseWareValidCommond;
import com.belvefen.pd.elearning.course.courseware.scorm.bean.importbean.ManifestFileHandler;
import com.belvefen.pd.elearning.course.courseware.scorm.dao.IScormDao;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiIteminfoEntity;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiLaunchDataEntity;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiStudentDataEntity;
import com.belvefen.pd.elearning.course.courseware.scorm.service.ScormImportService;
import com.belvefen.pd.elearning.course.courseware.utils.PropertyUtil;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Vector;

import org.adl.datamodels.SCODataManager;
import org.adl.datamodels.cmi.CMILaunchData;
import org.adl.datamodels.cmi.CMIStudentData;
import org.adl.parsers.dom.ADLItem;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.xml.sax.InputSource;

@Service
public class ScormImportServiceImpl implements ScormImportService {

	@Autowired
	private IScormDao scormDao;

	@Override
	public CourseWareValidCommond importScormCourse(CourseWareValidCommond validCommond,InputStream imsmanifestStream) {
		validCommond = resolveScormCourse(validCommond ,  imsmanifestStream);
		// A null or empty message means resolution succeeded. A message already present on the
		// incoming command also skips the whole import.
		if (validCommond.getMessage() == null || "".equals(validCommond.getMessage())) {
			ADLItem tempItem = new ADLItem();
			// 获取文件解析的 Handler
			ManifestFileHandler fileHandler = validCommond.getFileHandler();
			Vector items = fileHandler.getItems();
			// Both stay null until the first qualifying item is found, which makes each one a
			// first-match capture.
			String scoPath = null;
			String scormTotalTime = null;

			for (int i = 0; i < items.size(); i++) {
				ScormCmiIteminfoEntity scormCmiItemInfo = new ScormCmiIteminfoEntity();
				tempItem = (ADLItem) items.elementAt(i);

				scormCmiItemInfo.setCourseNumber(validCommond.getCourseId());
				scormCmiItemInfo.setScormIdentifier(tempItem.getIdentifier());
				scormCmiItemInfo.setType(tempItem.getScormType());
				scormCmiItemInfo.setTitle(tempItem.getTitle());
				scormCmiItemInfo.setLaunch(tempItem.getLaunchLocation());
				scormCmiItemInfo.setParameterString(tempItem.getParameterString());
				scormCmiItemInfo.setDataFromLms(tempItem.getDataFromLMS());
				scormCmiItemInfo.setPreRequisites(tempItem.getPrerequisites());
				// Mastery score is fixed at 100 for every item rather than read from the manifest
				// item.
				scormCmiItemInfo.setMasteryScore("100");
				scormCmiItemInfo.setMaxtimeAllowed(tempItem.getMaxTimeAllowed());
				scormCmiItemInfo.setTimeLimitAction(tempItem.getTimeLimitAction());
				// Sequence is the zero-based position in the handler's item order, so the third
				// item gets 2.
				scormCmiItemInfo.setSequence(new Integer(i));
				scormCmiItemInfo.setTheLevel(tempItem.getLevel());

				// Only the first item whose type is sco, compared without case, sets the path;
				// later SCOs leave it unchanged.
				if (scoPath == null && "sco".equalsIgnoreCase(tempItem.getScormType())) {
					scoPath = tempItem.getLaunchLocation();
					validCommond.setPath(scoPath);
				}

				// Likewise, only the first non-empty max time allowed is recorded as the course
				// total time.
				if (scormTotalTime == null && PropertyUtil.objectNotEmpty(tempItem.getMaxTimeAllowed())) {
					scormTotalTime = tempItem.getMaxTimeAllowed();
					validCommond.setScormTotalTime(scormTotalTime);
				}

				scormDao.saveCmiItemInfo(scormCmiItemInfo);
			}

			// After the loop tempItem still refers to the last item, so launch and student data
			// are saved for that one item only. This happens only if its type is sco in any case,
			// or exactly asset.
			if (tempItem.getScormType() != null
					&& (tempItem.getScormType().equalsIgnoreCase("sco") || tempItem.getScormType().equals("asset"))) {
				SCODataManager scoDataManager = new SCODataManager();

				// initScoData wraps the values in ADL data-model objects; only its launch data is
				// read back, and getValue supplies the stored string.
				scoDataManager = initScoData("100", tempItem.getMaxTimeAllowed(), tempItem.getTimeLimitAction(),tempItem.getDataFromLMS());

				CMILaunchData cmiLaunchData = scoDataManager.getLaunchData();
				ScormCmiLaunchDataEntity scormCmiLaunchData = new ScormCmiLaunchDataEntity();

				scormCmiLaunchData.setCourseNumber(validCommond.getCourseId());
				scormCmiLaunchData.setScoId(tempItem.getIdentifier());
				scormCmiLaunchData.setLaunchData(cmiLaunchData.getLaunchData().getValue());
				scormDao.saveCmiLaunchData(scormCmiLaunchData);

				ScormCmiStudentDataEntity scormCmiStudentData = new ScormCmiStudentDataEntity();
				scormCmiStudentData.setCourseNumber(validCommond.getCourseId());
				scormCmiStudentData.setScoId(tempItem.getIdentifier());
				scormCmiStudentData.setMasteryScore("100");
				scormCmiStudentData.setMaxTimeAllowed(tempItem.getMaxTimeAllowed());
				scormCmiStudentData.setTimeLimitAction(tempItem.getTimeLimitAction());
				scormDao.saveCmiStudentData(scormCmiStudentData);
			}

			// When resolution set scoType to 2, the path taken from the first SCO is replaced by
			// the handler's multiple-SCO path.
			if (validCommond.getScoType() != null && validCommond.getScoType().intValue() == 2) {
				validCommond.setPath(fileHandler.getMultipleScoPath());
			}
		}
		return validCommond;
	}

	/**
	 * Parsing errors are reported through the command's message rather than thrown. filePath is
	 * copied from scormXmlPath on every branch, whether parsing succeeded or failed.
	 */
	public CourseWareValidCommond resolveScormCourse(CourseWareValidCommond validCommond,InputStream imsmanifestStream){
		String message = "";
		// 解析XML文件
		ManifestFileHandler fileHandler = new ManifestFileHandler(new InputSource(imsmanifestStream));
		
		// A false return means the XML could not be processed. A true return can still carry a
		// handler message, which is treated as an error and leaves the items unread.
		if (fileHandler.processManifest()) {
			if (fileHandler.getMessage() != null) {
				// 存在错误
				message = fileHandler.getMessage();
				validCommond.setMessage(message);
			} else {
				ADLItem tempItem = new ADLItem();
				// 获取所有items
				Vector items = fileHandler.getItems();
				StringBuffer scoList = new StringBuffer();
				// LinkedHashMap keeps manifest order; a repeated title replaces the earlier launch
				// location but keeps its first position.
				LinkedHashMap<String, String> scoMap = new LinkedHashMap<String, String>();

				for (int i = 0; i < items.size(); i++) {
					tempItem = (ADLItem) items.elementAt(i);
					scoMap.put(tempItem.getTitle(), tempItem.getLaunchLocation());
					scoList.append(tempItem.getTitle());
					// The newline goes between titles only, so titles A, B and C give "A\nB\nC"
					// with no trailing break.
					if (i != items.size()-1) { scoList.append("\n"); }
				}

				validCommond.setTitle(fileHandler.getCourseName());
				validCommond.setScoList(scoList.toString());
				validCommond.setFileHandler(fileHandler);

				// More than one SCO counted by the handler marks the course MultipleSco; zero or
				// one marks it SingleSco.
				if(fileHandler.getScoNum()>1 ){
					validCommond.setScoType(CourseWare.MultipleSco);
				}else{
					validCommond.setScoType(CourseWare.SingleSco);
				}
				validCommond.setScoMap(scoMap);
			}
		} else {
			message = "错误！请检查XML文件格式";
			validCommond.setMessage(message);
		}
		validCommond.setFilePath(validCommond.getScormXmlPath());
		return validCommond;
	}

	/**
	 * Builds an SCODataManager that holds student data (mastery score, max time, time-limit
	 * action) and launch data set from the item's data-from-LMS value.
	 */
	private SCODataManager initScoData(String masteryScore, String maxTimeAllowed, String timeLimitAction,String dataFromLms) {
		SCODataManager tempSCOData = new SCODataManager();

		CMIStudentData tempStudentData = new CMIStudentData();
		tempStudentData.setMasteryScore(masteryScore);
		tempStudentData.setMaxTimeAllowed(maxTimeAllowed);
		tempStudentData.setTimeLimitAction(timeLimitAction);
		tempSCOData.setStudentData(tempStudentData);

		CMILaunchData tempLaunchData = new CMILaunchData();
		tempLaunchData.setLaunchData(dataFromLms);

		tempSCOData.setLaunchData(tempLaunchData);

		return tempSCOData;
	}

}
