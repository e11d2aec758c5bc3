/*
 * Spring service implementing ClassSuggestReplyService by passing each call straight to the
 * injected ClassSuggestReplyDao mapper, with no validation or extra logic. Any behaviour of add,
 * update or list, such as ID generation or filtering, therefore lives in the mapper.
 */
package com.belvefen.pd.elearning.classes.suggest.service.impl;

import com.belvefen.pd.elearning.classes.suggest.dao.ClassSuggestReplyDao;
import com.belvefen.pd.elearning.classes.suggest.service.ClassSuggestReply;
import com.belvefen.pd.elearning.classes.suggest.service.ClassSuggestReplyQuery;
import com.belvefen.pd.elearning.classes.suggest.service.ClassSuggestReplyService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 班级意见回复
 */
@Service
public class ClassSuggestReplyServiceImpl implements ClassSuggestReplyService {
	
	@Autowired
	private ClassSuggestReplyDao classSuggestReplyDao;
	
	@Override
	public void addClassSuggestReply(ClassSuggestReply classSuggestReply) {
		classSuggestReplyDao.addClassSuggestReply(classSuggestReply);
	}
	@Override
	public void updateClassSuggestReply(ClassSuggestReply classSuggestReply) {
		classSuggestReplyDao.updateClassSuggestReply(classSuggestReply);
	}
	@Override
	public void deleteClassSuggestReply(String[] ids) {
		// The DAO returns the number of rows deleted, but this method discards it, so callers
		// cannot tell how many IDs matched.
		classSuggestReplyDao.deleteClassSuggestReply(ids);
	}
	
	@Override
	public ClassSuggestReply getClassSuggestReply(String  id) {
		// Returns whatever the mapper yields; the service contract says null means no such reply.
		return classSuggestReplyDao.getClassSuggestReply(id);
	}
	
	@Override
	public List<ClassSuggestReply> listClassSuggestReply(ClassSuggestReplyQuery query) {
		return classSuggestReplyDao.listClassSuggestReply(query);
	}

	
}
