/*
 * Thin Spring service for class homework records. Each method passes its arguments straight to
 * KClassHomeworkDao and returns the DAO's result unchanged, so all query, update and delete
 * behaviour lives in that DAO.
 */
package com.belvefen.pd.elearning.classes.classhomework.service.impl;

import com.belvefen.pd.elearning.classes.classhomework.dao.KClassHomeworkDao;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomeworkQuery;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomeworkService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class KClassHomeworkServiceImpl implements KClassHomeworkService {

    @Autowired
    private KClassHomeworkDao kClassHomeworkDao;

    @Override
    public void addKClassHomework(KClassHomework kClassHomework) {
        kClassHomeworkDao.addKClassHomework(kClassHomework);
    }

    @Override
    public void updateKClassHomework(KClassHomework kClassHomework) {
        kClassHomeworkDao.updateKClassHomework(kClassHomework);
    }

    /**
     * The caller supplies the invalidation date, and it is handed to the DAO in one call together
     * with the whole id array.
     */
    @Override
    public void deleteKClassHomework(String[] ids, Date invalidDate) {
        kClassHomeworkDao.deleteKClassHomework(ids, invalidDate);
    }

    @Override
    public KClassHomework getKClassHomework(String id) {
        return kClassHomeworkDao.getKClassHomework(id);
    }

    @Override
    public List<KClassHomework> listKClassHomework(KClassHomeworkQuery query) {
        return kClassHomeworkDao.listKClassHomework(query);
    }

}
