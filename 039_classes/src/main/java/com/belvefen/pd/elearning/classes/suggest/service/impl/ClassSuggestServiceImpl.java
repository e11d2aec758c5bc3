/*
 * Spring service implementing ClassSuggestService by delegating each call to the injected
 * ClassSuggestDao mapper, adding no logic of its own. Listing by ClassSuggestQuery returns plain
 * suggestions, while unionSugeRel takes a SuggestReplyQuery and returns SuggestReply rows that
 * combine suggestions with their replies.
 */
package com.belvefen.pd.elearning.classes.suggest.service.impl;

import com.belvefen.pd.elearning.classes.suggest.dao.ClassSuggestDao;
import com.belvefen.pd.elearning.classes.suggest.service.ClassSuggest;
import com.belvefen.pd.elearning.classes.suggest.service.ClassSuggestQuery;
import com.belvefen.pd.elearning.classes.suggest.service.ClassSuggestService;
import com.belvefen.pd.elearning.classes.suggest.service.SuggestReply;
import com.belvefen.pd.elearning.classes.suggest.service.SuggestReplyQuery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 班级意见
 */
@Service
public class ClassSuggestServiceImpl implements ClassSuggestService {
	
	@Autowired
	private ClassSuggestDao classSuggestDao;
	
	@Override
	public void addClassSuggest(ClassSuggest classSuggest) {
		classSuggestDao.addClassSuggest(classSuggest);
	}
	@Override
	public void updateClassSuggest(ClassSuggest classSuggest) {
		classSuggestDao.updateClassSuggest(classSuggest);
	}
	@Override
	public void deleteClassSuggest(String[] ids) {
		// The DAO's deleted-row count is dropped here, so callers get no feedback on how many IDs
		// matched.
		classSuggestDao.deleteClassSuggest(ids);
	}
	
	@Override
	public ClassSuggest getClassSuggest(String  id) {
		// The service contract says a null result means no suggestion has this ID.
		return classSuggestDao.getClassSuggest(id);
	}
	
	@Override
	public List<ClassSuggest> listClassSuggest(ClassSuggestQuery query) {
		return classSuggestDao.listClassSuggest(query);
	}
	@Override
	public List<SuggestReply> unionSugeRel(SuggestReplyQuery query) {
		// The suggestion-and-reply listing is produced entirely by the mapper query.
		return classSuggestDao.unionSugeRel(query);
	}
	
}
