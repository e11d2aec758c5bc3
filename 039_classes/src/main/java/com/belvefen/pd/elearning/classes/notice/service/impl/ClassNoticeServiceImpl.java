/*
 * Spring service that carries out each ClassNoticeService call by forwarding it unchanged to the
 * MyBatis mapper ClassNoticeDao. It adds no checks, defaults or transactions of its own, so rules
 * such as filling sendTime live in the controller.
 */
package com.belvefen.pd.elearning.classes.notice.service.impl;

import com.belvefen.pd.elearning.classes.notice.dao.ClassNoticeDao;
import com.belvefen.pd.elearning.classes.notice.service.ClassNotice;
import com.belvefen.pd.elearning.classes.notice.service.ClassNoticeQuery;
import com.belvefen.pd.elearning.classes.notice.service.ClassNoticeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassNoticeServiceImpl implements ClassNoticeService {
    @Autowired
    private ClassNoticeDao classNoticeDao;

    @Override
    public void addClassNotice(ClassNotice classNotice) {
        classNoticeDao.addClassNotice(classNotice);
    }

    @Override
    public void updateClassNotice(ClassNotice classNotice) {
        classNoticeDao.updateClassNotice(classNotice);
    }

    @Override
    public void deleteClassNotice(String[] id) {
        classNoticeDao.deleteClassNotice(id);
    }

    @Override
    public ClassNotice getClassNotice(String classNoticeID) {
        return classNoticeDao.getClassNotice(classNoticeID);
    }

    @Override
    public List<ClassNotice> listClassNotice(ClassNoticeQuery query) {
        return classNoticeDao.listClassNotice(query);
    }

    @Override
    public List<String> listClassNoticeUser(String userID) {
        return classNoticeDao.listClassNoticeUser(userID);
    }

    @Override
    public void addClassNoticeUser(String userID, List<String> classNoticeIDs) {
        classNoticeDao.addClassNoticeUser(userID, classNoticeIDs);
    }
}
