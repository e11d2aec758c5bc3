/*
 * Loads and saves one learner's SCORM run-time state for one course and SCO, moving it between
 * per-topic stored rows and the SCOData object the player exchanges. modifyAndInitCourseData only
 * reads: it assembles core, suspend data, launch data, comments, comments from the LMS, student
 * data, preferences and objectives from their services and DAO into one SCOData.
 * updateCourseProcessData writes the incoming SCOData back topic by topic. Each write updates the
 * first stored row it finds or inserts a new row. Every lookup is keyed by a SCORMCMICoreQuery
 * built from the wrap's student id, course id and SCO id.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.service.impl;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.CMIComments;
import com.belvefen.pd.elearning.course.courseware.scorm.bean.CMICommentsFromLms;
import com.belvefen.pd.elearning.course.courseware.scorm.bean.CMICore;
import com.belvefen.pd.elearning.course.courseware.scorm.bean.CMILaunchData;
import com.belvefen.pd.elearning.course.courseware.scorm.bean.CMIObjectiveData;
import com.belvefen.pd.elearning.course.courseware.scorm.bean.CMIObjectives;
import com.belvefen.pd.elearning.course.courseware.scorm.bean.CMIScore;
import com.belvefen.pd.elearning.course.courseware.scorm.bean.CMIStudentData;
import com.belvefen.pd.elearning.course.courseware.scorm.bean.CMIStudentPreference;
import com.belvefen.pd.elearning.course.courseware.scorm.bean.CMISuspendData;
import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCOData;
import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.bean.ScormCmiCore;
import com.belvefen.pd.elearning.course.courseware.scorm.dao.IScormDao;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiCommentsEntity;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiCommentsFromLmsEntity;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiLaunchDataEntity;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiObjectivesEntity;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiStudentDataEntity;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiStudentPreferenceEntity;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiSuspendDataEntity;
import com.belvefen.pd.elearning.course.courseware.scorm.service.IScormCMICoreService;
import com.belvefen.pd.elearning.course.courseware.scorm.service.IScormCmiCommentService;
import com.belvefen.pd.elearning.course.courseware.scorm.service.IScormCmiObjectivesService;
import com.belvefen.pd.elearning.course.courseware.scorm.service.IScormCmiSuspendDataService;
import com.belvefen.pd.elearning.course.courseware.scorm.service.IScormCmistudentpreferenceService;
import com.belvefen.pd.elearning.course.courseware.scorm.service.IScormFromlmsService;
import com.belvefen.pd.elearning.course.courseware.scorm.service.IScormService;
import com.belvefen.pd.elearning.course.courseware.scorm.wrap.ScormCourseDataWrap;
import com.belvefen.pd.elearning.course.courseware.utils.PropertyUtil;

import java.util.List;
import java.util.Vector;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bean. All collaborators are field-injected, and the class holds no other state,
 * so each call works only from its ScormCourseDataWrap argument.
 */
@Service
public class ScormServiceImpl implements IScormService {
	/**
	 * Reads, inserts and updates the core row holding lesson status, location, times and score.
	 */
	@Autowired
	private IScormCMICoreService scormCMICoreService;
	/**
	 * Reads, inserts and updates the suspend-data row for a learner and SCO.
	 */
	@Autowired
	private IScormCmiSuspendDataService scormCmiSuspendDataService;
	/**
	 * Used directly for launch data, student data and the courseware-to-SCO lookup, which have no
	 * service of their own here.
	 */
	@Autowired
	private IScormDao scormDao;
	/**
	 * Reads and writes the learner's comments rows.
	 */
	@Autowired
	private IScormCmiCommentService scormCmiCommentService;
	/**
	 * Reads and writes the per-objective rows, one row per objective.
	 */
	@Autowired
	private IScormCmiObjectivesService scormCmiObjectivesService;
	/**
	 * Reads and writes the comments-from-LMS rows.
	 */
	@Autowired
	private IScormFromlmsService scormFromlmsService;
	/**
	 * Reads and writes the student preference row (audio, language, speed, text).
	 */
	@Autowired
	private IScormCmistudentpreferenceService scormCmistudentpreferenceService;

	/**
	 * Builds a complete SCOData for the player by calling each getter below in turn. No getter
	 * stores anything, so a learner with no core row gets in-memory defaults from
	 * fillScormCmiCore. A row is only inserted later, by updateCourseProcessData. Getters whose
	 * lookup finds nothing return an empty bean rather than null.
	 */
	@Override
	public SCOData modifyAndInitCourseData(ScormCourseDataWrap sormCourseDataWrap) {
		SCOData scoData = new SCOData();
		scoData.setCore(getCMICore(sormCourseDataWrap));
		scoData.setSuspendData(getCMISuspendData(sormCourseDataWrap));
		scoData.setLaunchData(getCMILaunchData(sormCourseDataWrap));
		scoData.setComments(getCMIComments(sormCourseDataWrap));
		scoData.setCommentsFromLMS(getCMICommentsFromLms(sormCourseDataWrap));
		scoData.setStudentData(getCMIStudentData(sormCourseDataWrap));
		scoData.setStudentPreference(getCMIStudentPreference(sormCourseDataWrap));
		scoData.setObjectives(getCMIObjectives(sormCourseDataWrap));
		return scoData;
	}

	/**
	 * Looks up the core row by student, course and SCO, then copies its fields into a CMICore. The
	 * three score columns are wrapped in a nested CMIScore.
	 */
	private CMICore getCMICore(ScormCourseDataWrap sormCourseDataWrap) {
		SCORMCMICoreQuery cmiCoreQuery = new SCORMCMICoreQuery();
		cmiCoreQuery.setStudentId(sormCourseDataWrap.getStudentId());
		cmiCoreQuery.setCourseNumber(sormCourseDataWrap.getCourseId());
		cmiCoreQuery.setScoId(sormCourseDataWrap.getScoId());
		ScormCmiCore scormCmiCore = scormCMICoreService.findSingleCmiCoreByUser(cmiCoreQuery);
		CMICore cmiCore = new CMICore();
		CMIScore cmiScore = new CMIScore();
		// A first launch has no stored row, so the SCORM starting values from fillScormCmiCore are
		// returned instead; nothing is saved here.
		if(null == scormCmiCore){
			scormCmiCore = fillScormCmiCore(sormCourseDataWrap);
		}
		cmiCore.setStudentId(scormCmiCore.getStudentId());
		cmiCore.setLessonLocation(scormCmiCore.getLessonLocation());
		cmiCore.setCredit(scormCmiCore.getCredit());
		cmiCore.setLessonStatus(scormCmiCore.getLessonStatus());
		cmiCore.setEntry(scormCmiCore.getEntry());
		cmiCore.setTotalTime(scormCmiCore.getTotalTime());
		cmiCore.setLessonMode(scormCmiCore.getLessonMode());
		// The stored column is named ExitInfo, while the CMICore property is exit.
		cmiCore.setExit(scormCmiCore.getExitInfo());
		cmiCore.setSessionTime(scormCmiCore.getSessionTime());
		cmiScore.setRaw(scormCmiCore.getScoreRaw());
		cmiScore.setMax(scormCmiCore.getScoreMax());
		cmiScore.setMin(scormCmiCore.getScoreMin());
		cmiCore.setScore(cmiScore);
		return cmiCore;
	}

	/**
	 * Returns an empty CMISuspendData when no row exists or its suspend data is null, so the
	 * caller always receives a bean.
	 */
	private CMISuspendData getCMISuspendData(ScormCourseDataWrap sormCourseDataWrap){
		SCORMCMICoreQuery cmiCoreQuery = new SCORMCMICoreQuery();
		cmiCoreQuery.setStudentId(sormCourseDataWrap.getStudentId());
		cmiCoreQuery.setCourseNumber(sormCourseDataWrap.getCourseId());
		cmiCoreQuery.setScoId(sormCourseDataWrap.getScoId());
		ScormCmiSuspendDataEntity cmiSuspendDataEntity = scormCmiSuspendDataService.findSingleCmiSuspendDataByUser(cmiCoreQuery);
		CMISuspendData cmiSuspendData = new CMISuspendData();
		if(null != cmiSuspendDataEntity && null != cmiSuspendDataEntity.getSuspendData()){
			cmiSuspendData.setSuspendData(cmiSuspendDataEntity.getSuspendData());
		}
		return cmiSuspendData;
	}

	/**
	 * Launch data is looked up only when a SCO id is present. Otherwise the returned bean stays
	 * empty even if student and course ids are set.
	 */
	private CMILaunchData getCMILaunchData(ScormCourseDataWrap sormCourseDataWrap){
		SCORMCMICoreQuery cmiCoreQuery = new SCORMCMICoreQuery();
		cmiCoreQuery.setStudentId(sormCourseDataWrap.getStudentId());//设置用户id
		cmiCoreQuery.setCourseNumber(sormCourseDataWrap.getCourseId());//设置course_number
		CMILaunchData cmiLaunchData = new CMILaunchData();
		if(null != sormCourseDataWrap.getScoId()){
			cmiCoreQuery.setScoId(sormCourseDataWrap.getScoId());//设置sco_id
			List<ScormCmiLaunchDataEntity> cmiLaunchDataList = scormDao.findCmiLaunchDataList(cmiCoreQuery);
			// Only the first returned row is used; any further rows are ignored.
			if(null != cmiLaunchDataList && !cmiLaunchDataList.isEmpty()){
				ScormCmiLaunchDataEntity cmiLaunchDataEntity = cmiLaunchDataList.get(0);
				cmiLaunchData.setLaunchData(cmiLaunchDataEntity.getLaunchData());
			}
		}
		return cmiLaunchData;
	}

	/**
	 * Requires all three ids before querying, and takes the comments text from the first row
	 * returned.
	 */
	private CMIComments getCMIComments(ScormCourseDataWrap sormCourseDataWrap){
		SCORMCMICoreQuery cmiCoreQuery = new SCORMCMICoreQuery();
		cmiCoreQuery.setStudentId(sormCourseDataWrap.getStudentId());//设置用户id
		cmiCoreQuery.setCourseNumber(sormCourseDataWrap.getCourseId());//设置course_number
		CMIComments cmiComments = new CMIComments();
		if(null != sormCourseDataWrap.getScoId() && null != sormCourseDataWrap.getStudentId()
				&& null != sormCourseDataWrap.getCourseId()){
			cmiCoreQuery.setScoId(sormCourseDataWrap.getScoId());//设置sco_id
			List<ScormCmiCommentsEntity> cmiCommentList = scormCmiCommentService.findScormCmicommentList(cmiCoreQuery );
			if(PropertyUtil.objectNotEmpty(cmiCommentList)){
				ScormCmiCommentsEntity cmiCommentEntity = cmiCommentList.get(0);
				cmiComments.setComments(cmiCommentEntity.getComments());
			}
		}
		return cmiComments;
	}

	/**
	 * Same pattern as getCMIComments, but reads from the comments-from-LMS service: all three ids
	 * are required and the first row wins.
	 */
	private CMICommentsFromLms getCMICommentsFromLms(ScormCourseDataWrap sormCourseDataWrap){
		SCORMCMICoreQuery cmiCoreQuery = new SCORMCMICoreQuery();
		cmiCoreQuery.setStudentId(sormCourseDataWrap.getStudentId());//设置用户id
		cmiCoreQuery.setCourseNumber(sormCourseDataWrap.getCourseId());//设置course_number
		CMICommentsFromLms cmiCommentsFromLms = new CMICommentsFromLms();
		if(null != sormCourseDataWrap.getScoId() && null != sormCourseDataWrap.getStudentId()
				&& null != sormCourseDataWrap.getCourseId()){
			cmiCoreQuery.setScoId(sormCourseDataWrap.getScoId());//设置sco_id
			List<ScormCmiCommentsFromLmsEntity> cmiCommentFromLmsList = scormFromlmsService.findScormFromlmsList(cmiCoreQuery );
			if(PropertyUtil.objectNotEmpty(cmiCommentFromLmsList)){
				ScormCmiCommentsFromLmsEntity cmiCommentFromLmsEntity = cmiCommentFromLmsList.get(0);
				cmiCommentsFromLms.setCommentsFromLms(cmiCommentFromLmsEntity.getCommentsFromLms());
			}
		}
		return cmiCommentsFromLms;
	}
	/**
	 * The query here carries only course and SCO ids, no student id, so the mastery score, time
	 * limit and time-limit action come from whatever first row the DAO returns for that course and
	 * SCO.
	 */
	private CMIStudentData getCMIStudentData(ScormCourseDataWrap sormCourseDataWrap){
		SCORMCMICoreQuery cmiCoreQuery = new SCORMCMICoreQuery();
		cmiCoreQuery.setCourseNumber(sormCourseDataWrap.getCourseId());//设置course_number
		CMIStudentData cmiStudentData = new CMIStudentData();
		if(null != sormCourseDataWrap.getScoId()  && null != sormCourseDataWrap.getCourseId()){
			cmiCoreQuery.setScoId(sormCourseDataWrap.getScoId());//设置sco_id
			List<ScormCmiStudentDataEntity> cmiStudentDataList = scormDao.findStundentDataByCourseware(cmiCoreQuery);
			if(PropertyUtil.objectNotEmpty(cmiStudentDataList)){
				ScormCmiStudentDataEntity cmiCommentFromLmsEntity = cmiStudentDataList.get(0);
				cmiStudentData.setMasteryScore(cmiCommentFromLmsEntity.getMasteryScore());
				cmiStudentData.setMaxTimeAllowed(cmiCommentFromLmsEntity.getMaxTimeAllowed());
				cmiStudentData.setTimeLimitAction(cmiCommentFromLmsEntity.getTimeLimitAction());
			}
		}
		return cmiStudentData;
	}

	/**
	 * Copies audio, language, speed and text from the first preference row when all three ids are
	 * present; otherwise the returned bean is empty.
	 */
	private CMIStudentPreference getCMIStudentPreference(ScormCourseDataWrap sormCourseDataWrap){
		SCORMCMICoreQuery cmiCoreQuery = new SCORMCMICoreQuery();
		cmiCoreQuery.setStudentId(sormCourseDataWrap.getStudentId());//设置用户id
		cmiCoreQuery.setCourseNumber(sormCourseDataWrap.getCourseId());//设置course_number
		CMIStudentPreference cmiStudentPrefer = new CMIStudentPreference();
		if(null != sormCourseDataWrap.getScoId() && null != sormCourseDataWrap.getStudentId()
				&& null != sormCourseDataWrap.getCourseId()){
			cmiCoreQuery.setScoId(sormCourseDataWrap.getScoId());//设置sco_id
			ScormCmiStudentPreferenceEntity scormCmiStudentPreferenceEntity = null;
			List<ScormCmiStudentPreferenceEntity> cmiStudentPreferenceList = scormCmistudentpreferenceService.findScormCmistudentpreferenceList(cmiCoreQuery);
			if(PropertyUtil.objectNotEmpty(cmiStudentPreferenceList)){
				scormCmiStudentPreferenceEntity = cmiStudentPreferenceList.get(0);
				cmiStudentPrefer.setAudio(scormCmiStudentPreferenceEntity.getAudio());
				cmiStudentPrefer.setLanguage(scormCmiStudentPreferenceEntity.getLanguage());
				cmiStudentPrefer.setSpeed(scormCmiStudentPreferenceEntity.getSpeed());
				cmiStudentPrefer.setText(scormCmiStudentPreferenceEntity.getText());
			}
		}
		return cmiStudentPrefer;
	}

	/**
	 * Turns every stored objective row into a CMIObjectiveData with its own CMIScore. Each is
	 * placed at its list position through setObjectives(data, index), so the order the service
	 * returns is the order the player sees.
	 */
	private CMIObjectives getCMIObjectives(ScormCourseDataWrap sormCourseDataWrap){
		SCORMCMICoreQuery cmiCoreQuery = new SCORMCMICoreQuery();
		cmiCoreQuery.setStudentId(sormCourseDataWrap.getStudentId());//设置用户id
		cmiCoreQuery.setCourseNumber(sormCourseDataWrap.getCourseId());//设置course_number
		CMIObjectives cmiObjectives = new CMIObjectives();
		if(null != sormCourseDataWrap.getScoId() && null != sormCourseDataWrap.getStudentId()
				&& null != sormCourseDataWrap.getCourseId()){
			cmiCoreQuery.setScoId(sormCourseDataWrap.getScoId());//设置sco_id
			List<ScormCmiObjectivesEntity> cmiObjectivesList = scormCmiObjectivesService.findScormCmiObjectivesList(cmiCoreQuery);
			if(PropertyUtil.objectNotEmpty(cmiObjectivesList)){
				ScormCmiObjectivesEntity cmiObjectivesEntity = null;
				// For example, three rows returned give indices 0, 1 and 2, stored in that order.
				int j = cmiObjectivesList.size();
				for(int i=0;i<j;i++){
					cmiObjectivesEntity= cmiObjectivesList.get(i);
					CMIObjectiveData cmiObjData = new CMIObjectiveData();
					cmiObjData.setId(cmiObjectivesEntity.getId());
					cmiObjData.setStatus(cmiObjectivesEntity.getStatus());
					CMIScore cmiScore = new CMIScore();
					cmiScore.setMax(cmiObjectivesEntity.getScoreMax());
					cmiScore.setMin(cmiObjectivesEntity.getScoreMin());
					cmiScore.setRaw(cmiObjectivesEntity.getScoreRaw());
					cmiObjData.setScore(cmiScore);//设置score
					cmiObjectives.setObjectives(cmiObjData,i);
				}
			}
		}
		return cmiObjectives;
	}

	/**
	 * Saves the incoming SCOData in a fixed order: core, suspend data, comments, comments from
	 * LMS, objectives, preferences. A null SCOData makes the call a no-op. Launch data and student
	 * data are never written back here.
	 */
	@Override
	public void updateCourseProcessData(ScormCourseDataWrap sormCourseDataWrap) {
		SCOData scoData = sormCourseDataWrap.getScoData();
		if(null != scoData){
			dealScormCmiCore(sormCourseDataWrap, scoData);
			scoData.getLaunchData();
			dealSuspendData(sormCourseDataWrap, scoData);
			dealCmiComment(sormCourseDataWrap, scoData);
			dealCmiCommentFromLms(sormCourseDataWrap, scoData);
			dealCmiObjectives(sormCourseDataWrap, scoData);
			dealStudentPreference(sormCourseDataWrap, scoData);
		}
	}


	/**
	 * Upserts the preference row. If a stored row exists, its four preference fields and its ids
	 * are overwritten and it is updated; otherwise a new row with the same values is added.
	 */
	private void dealStudentPreference(ScormCourseDataWrap sormCourseDataWrap, SCOData scoData){
		CMIStudentPreference cmiStudentPrefer = scoData.getStudentPreference();
		// The early return happens only when both checks report empty.
		if(!PropertyUtil.objectNotEmpty(cmiStudentPrefer) &&
				!PropertyUtil.objectNotEmpty(cmiStudentPrefer.getAudio())){
			return ;
		}
		SCORMCMICoreQuery cmiCoreQuery = new SCORMCMICoreQuery();
		cmiCoreQuery.setStudentId(sormCourseDataWrap.getStudentId());//设置用户id
		cmiCoreQuery.setCourseNumber(sormCourseDataWrap.getCourseId());//设置course_number
		// All three ids must be non-null, or nothing is read or written.
		if(null != sormCourseDataWrap.getScoId() && null != sormCourseDataWrap.getStudentId()
				&& null != sormCourseDataWrap.getCourseId()){
			cmiCoreQuery.setScoId(sormCourseDataWrap.getScoId());//设置sco_id
			ScormCmiStudentPreferenceEntity scormCmiStudentPreferenceEntity = null;
			List<ScormCmiStudentPreferenceEntity> cmiStudentPreferenceList = scormCmistudentpreferenceService.findScormCmistudentpreferenceList(cmiCoreQuery);
			if(PropertyUtil.objectNotEmpty(cmiStudentPreferenceList)){
				scormCmiStudentPreferenceEntity = cmiStudentPreferenceList.get(0);
				scormCmiStudentPreferenceEntity.setAudio(cmiStudentPrefer.getAudio());
				scormCmiStudentPreferenceEntity.setLanguage(cmiStudentPrefer.getLanguage());
				scormCmiStudentPreferenceEntity.setSpeed(cmiStudentPrefer.getSpeed());
				scormCmiStudentPreferenceEntity.setText(cmiStudentPrefer.getText());
				// The ids are set again on an existing row, so the saved row always carries the
				// wrap's current course, SCO and student.
				scormCmiStudentPreferenceEntity.setCoursewareId(sormCourseDataWrap.getCourseId());
				scormCmiStudentPreferenceEntity.setScoId(sormCourseDataWrap.getScoId());
				scormCmiStudentPreferenceEntity.setStudentId(sormCourseDataWrap.getStudentId());
				scormCmistudentpreferenceService.updateScormCmistudentpreference(scormCmiStudentPreferenceEntity);
			}else{
				scormCmiStudentPreferenceEntity = new ScormCmiStudentPreferenceEntity();
				scormCmiStudentPreferenceEntity.setAudio(cmiStudentPrefer.getAudio());
				scormCmiStudentPreferenceEntity.setLanguage(cmiStudentPrefer.getLanguage());
				scormCmiStudentPreferenceEntity.setSpeed(cmiStudentPrefer.getSpeed());
				scormCmiStudentPreferenceEntity.setText(cmiStudentPrefer.getText());
				scormCmiStudentPreferenceEntity.setCoursewareId(sormCourseDataWrap.getCourseId());
				scormCmiStudentPreferenceEntity.setScoId(sormCourseDataWrap.getScoId());
				scormCmiStudentPreferenceEntity.setStudentId(sormCourseDataWrap.getStudentId());
				scormCmistudentpreferenceService.addScormCmistudentpreference(scormCmiStudentPreferenceEntity);
			}
		}
	}

	/**
	 * Upserts the comments-from-LMS text. An existing first row gets only its text replaced; a new
	 * row also receives course, SCO and student ids.
	 */
	private void dealCmiCommentFromLms(ScormCourseDataWrap sormCourseDataWrap, SCOData scoData){
		CMICommentsFromLms cmiCommentsFromLms = scoData.getCommentsFromLMS();
		if(!PropertyUtil.objectNotEmpty(cmiCommentsFromLms) &&
				!PropertyUtil.objectNotEmpty(cmiCommentsFromLms.getCommentsFromLms())){
			return ;
		}
		SCORMCMICoreQuery cmiCoreQuery = new SCORMCMICoreQuery();
		cmiCoreQuery.setStudentId(sormCourseDataWrap.getStudentId());//设置用户id
		cmiCoreQuery.setCourseNumber(sormCourseDataWrap.getCourseId());//设置course_number
		if(null != sormCourseDataWrap.getScoId() && null != sormCourseDataWrap.getStudentId()
				&& null != sormCourseDataWrap.getCourseId()){
			cmiCoreQuery.setScoId(sormCourseDataWrap.getScoId());//设置sco_id
			List<ScormCmiCommentsFromLmsEntity> cmiCommentFromLmsList = scormFromlmsService.findScormFromlmsList(cmiCoreQuery );
			if(PropertyUtil.objectNotEmpty(cmiCommentFromLmsList)){
				ScormCmiCommentsFromLmsEntity cmiCommentFromLmsEntity = cmiCommentFromLmsList.get(0);
				cmiCommentFromLmsEntity.setCommentsFromLms(cmiCommentsFromLms.getCommentsFromLms());
				scormFromlmsService.updateScormFromlms(cmiCommentFromLmsEntity);
			}else{
				ScormCmiCommentsFromLmsEntity cmiCommentFromLmsEntity = new ScormCmiCommentsFromLmsEntity();
				cmiCommentFromLmsEntity.setCommentsFromLms(cmiCommentsFromLms.getCommentsFromLms());
				cmiCommentFromLmsEntity.setCoursewareId(sormCourseDataWrap.getCourseId());
				cmiCommentFromLmsEntity.setScoId(sormCourseDataWrap.getScoId());
				cmiCommentFromLmsEntity.setStudentId(sormCourseDataWrap.getStudentId());
				scormFromlmsService.addScormFromlms(cmiCommentFromLmsEntity);
			}
		}
	}

	/**
	 * Writes the incoming objectives. If rows are already stored, they are updated in place by
	 * position; if none are stored, one row is added per incoming objective.
	 */
	private void dealCmiObjectives(ScormCourseDataWrap sormCourseDataWrap, SCOData scoData){
		CMIObjectives cmiObjectives = scoData.getObjectives();
		if(!PropertyUtil.objectNotEmpty(cmiObjectives) &&
				!PropertyUtil.objectNotEmpty(cmiObjectives.getObjectives())){
			return ;
		}
		SCORMCMICoreQuery cmiCoreQuery = new SCORMCMICoreQuery();
		cmiCoreQuery.setStudentId(sormCourseDataWrap.getStudentId());//设置用户id
		cmiCoreQuery.setCourseNumber(sormCourseDataWrap.getCourseId());//设置course_number
		if(null != sormCourseDataWrap.getScoId() && null != sormCourseDataWrap.getStudentId()
				&& null != sormCourseDataWrap.getCourseId()){
			cmiCoreQuery.setScoId(sormCourseDataWrap.getScoId());//设置sco_id
			List<ScormCmiObjectivesEntity> cmiObjectivesList = scormCmiObjectivesService.findScormCmiObjectivesList(cmiCoreQuery );
			Vector<CMIObjectiveData> cmiObjDataVector = cmiObjectives.getObjectives();
			ScormCmiObjectivesEntity cmiObjectivesEntity = null;
			// Stored row i is paired with incoming objective i, so the loop runs over the stored
			// count. For example, two stored rows update from incoming elements 0 and 1, and any
			// later incoming elements are not written on this path.
			if(PropertyUtil.objectNotEmpty(cmiObjectivesList) && !cmiObjectivesList.isEmpty()){
				int j = cmiObjectivesList.size();
				for(int i=0;i<j;i++){
					cmiObjectivesEntity= cmiObjectivesList.get(i);
					CMIObjectiveData cmiObjData = cmiObjDataVector.get(i);
					// The objective id is taken from the incoming data, so a stored row can be
					// re-labelled if the player reorders its objectives.
					cmiObjectivesEntity.setId(cmiObjData.getId());
					cmiObjectivesEntity.setStatus(cmiObjData.getStatus());
					CMIScore cmiScore = cmiObjData.getScore();
					cmiObjectivesEntity.setScoreMax(cmiScore.getMax());
					cmiObjectivesEntity.setScoreMin(cmiScore.getMin());
					cmiObjectivesEntity.setScoreRaw(cmiScore.getRaw());
					scormCmiObjectivesService.updateScormCmiobjectives(cmiObjectivesEntity);
				}
			}else{
				int j = cmiObjDataVector.size();
				for(int i=0;i<j;i++){
					cmiObjectivesEntity= new ScormCmiObjectivesEntity();
					CMIObjectiveData cmiObjData = cmiObjDataVector.get(i);
					cmiObjectivesEntity.setId(cmiObjData.getId());
					cmiObjectivesEntity.setStatus(cmiObjData.getStatus());
					CMIScore cmiScore = cmiObjData.getScore();
					cmiObjectivesEntity.setScoreMax(cmiScore.getMax());
					cmiObjectivesEntity.setScoreMin(cmiScore.getMin());
					cmiObjectivesEntity.setScoreRaw(cmiScore.getRaw());
					scormCmiObjectivesService.addScormCmiobjectives(cmiObjectivesEntity);
				}
			}
		}
	}



	/**
	 * Upserts the learner's comments. The first matching row has its text replaced; otherwise a
	 * row is inserted with the wrap's course, SCO and student ids.
	 */
	private void dealCmiComment(ScormCourseDataWrap sormCourseDataWrap, SCOData scoData){
		CMIComments cmiComment = scoData.getComments();
		if(!PropertyUtil.objectNotEmpty(cmiComment) &&
				!PropertyUtil.objectNotEmpty(cmiComment.getComments())){
			return ;
		}
		ScormCmiCommentsEntity cmiCommentEntity = null;
		SCORMCMICoreQuery cmiCoreQuery = new SCORMCMICoreQuery();
		cmiCoreQuery.setStudentId(sormCourseDataWrap.getStudentId());//设置用户id
		cmiCoreQuery.setCourseNumber(sormCourseDataWrap.getCourseId());//设置course_number
		if(null != sormCourseDataWrap.getScoId() && null != sormCourseDataWrap.getStudentId()
				&& null != sormCourseDataWrap.getCourseId()){
			cmiCoreQuery.setScoId(sormCourseDataWrap.getScoId());//设置sco_id
			List<ScormCmiCommentsEntity> cmiCommentList = scormCmiCommentService.findScormCmicommentList(cmiCoreQuery );
			if(PropertyUtil.objectNotEmpty(cmiCommentList)){
				cmiCommentEntity = cmiCommentList.get(0);
				cmiCommentEntity.setComments(cmiComment.getComments());
				scormCmiCommentService.updateScormCmicomment(cmiCommentEntity);
			}else{
				cmiCommentEntity = new ScormCmiCommentsEntity();
				cmiCommentEntity.setComments(cmiComment.getComments());
				cmiCommentEntity.setCoursewareId(sormCourseDataWrap.getCourseId());
				cmiCommentEntity.setScoId(sormCourseDataWrap.getScoId());
				cmiCommentEntity.setStudentId(sormCourseDataWrap.getStudentId());
				scormCmiCommentService.addScormCmicomment(cmiCommentEntity);
			}
		}
	}

	/**
	 * Saves suspend data keyed by all three ids. When no row exists, one is always inserted, even
	 * if the incoming text is null. When a row exists, it is updated only with a non-null value,
	 * so a null from the player never clears stored suspend data.
	 */
	private void dealSuspendData(ScormCourseDataWrap sormCourseDataWrap, SCOData scoData){
		CMISuspendData cmiSuspendData = scoData.getSuspendData();
		if(!PropertyUtil.objectNotEmpty(cmiSuspendData) &&
				!PropertyUtil.objectNotEmpty(cmiSuspendData.getSuspendData())){
			return ;
		}
		SCORMCMICoreQuery cmiCoreQuery = new SCORMCMICoreQuery();
		cmiCoreQuery.setStudentId(sormCourseDataWrap.getStudentId());
		cmiCoreQuery.setCourseNumber(sormCourseDataWrap.getCourseId());
		cmiCoreQuery.setScoId(sormCourseDataWrap.getScoId());
		ScormCmiSuspendDataEntity cmiSuspendDataEntity = scormCmiSuspendDataService.findSingleCmiSuspendDataByUser(cmiCoreQuery);
		if(null == cmiSuspendDataEntity){
			cmiSuspendDataEntity = new ScormCmiSuspendDataEntity();
			cmiSuspendDataEntity.setScoId(sormCourseDataWrap.getScoId());
			cmiSuspendDataEntity.setCoursewareId(sormCourseDataWrap.getCourseId());
			cmiSuspendDataEntity.setStudentId(sormCourseDataWrap.getStudentId());
			if(null != cmiSuspendData && null != cmiSuspendData.getSuspendData()){
				cmiSuspendDataEntity.setSuspendData(cmiSuspendData.getSuspendData());
			}
			scormCmiSuspendDataService.addCmiSuspendData(cmiSuspendDataEntity);
		}else if(null != cmiSuspendData && null != cmiSuspendData.getSuspendData()){
			cmiSuspendDataEntity.setSuspendData(cmiSuspendData.getSuspendData());
			scormCmiSuspendDataService.updateSuspendData(cmiSuspendDataEntity);
		}
	}

	/**
	 * Chooses between insert and update for the core row. The lookup here sets only student and
	 * course, unlike getCMICore, which also sets the SCO id.
	 */
	private void dealScormCmiCore(ScormCourseDataWrap sormCourseDataWrap, SCOData scoData){
		CMICore cmiCore = scoData.getCore();
		if(!PropertyUtil.objectNotEmpty(cmiCore)){
			return ;
		}
		SCORMCMICoreQuery cmiCoreQuery = new SCORMCMICoreQuery();
		cmiCoreQuery.setStudentId(sormCourseDataWrap.getStudentId());
		cmiCoreQuery.setCourseNumber(sormCourseDataWrap.getCourseId());
		ScormCmiCore scormCmiCore = scormCMICoreService.findSingleCmiCoreByUser(cmiCoreQuery);
		if(null ==  scormCmiCore){
			addScormCmiCore(sormCourseDataWrap, cmiCore);
		}else{
			updateCmiCore(scormCmiCore, cmiCore);
		}
	}

	/**
	 * Overlays the player's lesson fields onto the stored row, then the score. A null CMIScore
	 * leaves the stored max, min and raw untouched rather than blanking them.
	 */
	private void updateCmiCore(ScormCmiCore scormCmiCore, CMICore cmiCore){
		if(null != cmiCore){
			reFillCmiCore(cmiCore, scormCmiCore);
			CMIScore cmiScore = cmiCore.getScore();
			if(null != cmiScore){
				scormCmiCore.setScoreMax(cmiScore.getMax());
				scormCmiCore.setScoreMin(cmiScore.getMin());
				scormCmiCore.setScoreRaw(cmiScore.getRaw());
			}
			scormCMICoreService.updateScormCmiCore(scormCmiCore);
		}
	}

	/**
	 * Starts a new row from the SCORM defaults and the wrap's ids, then overlays whatever the
	 * player sent. Fields not copied by reFillCmiCore, such as score, keep their default empty
	 * values.
	 */
	private void addScormCmiCore(ScormCourseDataWrap sormCourseDataWrap, CMICore cmiCore){
		ScormCmiCore scormCmiCore = fillScormCmiCore(sormCourseDataWrap);
		if(null != cmiCore){
			reFillCmiCore(cmiCore, scormCmiCore);
		}
		scormCMICoreService.addScormCmiCore(scormCmiCore);
	}

	/**
	 * Copies the eight lesson-level fields from CMICore onto the stored row. Identity columns and
	 * score are not touched here, so callers set them separately.
	 */
	private void reFillCmiCore(CMICore cmiCore, ScormCmiCore scormCmiCore){
		scormCmiCore.setScoId(scormCmiCore.getScoId());
		scormCmiCore.setCredit(cmiCore.getCredit());
		scormCmiCore.setEntry(cmiCore.getEntry());
		scormCmiCore.setExitInfo(cmiCore.getExit());
		scormCmiCore.setLessonLocation(cmiCore.getLessonLocation());
		scormCmiCore.setLessonMode(cmiCore.getLessonMode());
		scormCmiCore.setLessonStatus(cmiCore.getLessonStatus());
		scormCmiCore.setTotalTime(cmiCore.getTotalTime());
		scormCmiCore.setSessionTime(cmiCore.getSessionTime());
	}

	/**
	 * Builds a new core row for the wrap's course, student and SCO, with the starting values of
	 * the SCORM 1.2 run-time model. It is used both for the read fallback and as the base for
	 * inserts.
	 */
	private ScormCmiCore fillScormCmiCore(ScormCourseDataWrap sormCourseDataWrap){
		ScormCmiCore scormCmiCore = new ScormCmiCore();
		scormCmiCore.setCourseNumber(sormCourseDataWrap.getCourseId());
		scormCmiCore.setStudentId(sormCourseDataWrap.getStudentId());
		scormCmiCore.setScoId(sormCourseDataWrap.getScoId());
		scormCmiCore.setLessonLocation("");
		// SCORM 1.2 fixes these vocabularies: a new attempt is "not attempted", entry is
		// "ab-initio", credit is "credit" and mode is "normal". Total time uses the HHHH:MM:SS.SS
		// timespan form, here zero.
		scormCmiCore.setLessonStatus("not attempted");
		scormCmiCore.setEntry("ab-initio");
		scormCmiCore.setCredit("credit");
		scormCmiCore.setTotalTime("0000:00:00.00");
		scormCmiCore.setExitInfo("");
		scormCmiCore.setLessonMode("normal");
		// Score and session time start as empty strings rather than null, so readers see a blank
		// score until the player reports one.
		scormCmiCore.setScoreMax("");
		scormCmiCore.setScoreMin("");
		scormCmiCore.setScoreRaw("");
		scormCmiCore.setSessionTime("");
		return scormCmiCore;
	}

	/**
	 * Maps a courseware id to a SCO id by taking the SCO id of the first launch-data row the DAO
	 * returns. It returns null when no row is found, so callers must handle a courseware with no
	 * SCO.
	 */
	@Override
	public String findScoIdByCoursewareId(String coursewareId){
		List<ScormCmiLaunchDataEntity> cmiLauchDataList = scormDao.findScoIdByCoursewareId(coursewareId);
		if(PropertyUtil.objectNotEmpty(cmiLauchDataList)){
			return cmiLauchDataList.get(0).getScoId();
		}
		return null;
	}
}
