package com.belvefen.pd.elearning.classes.classhomework.service;

import java.util.Date;
import java.util.List;

/**
 * Service of its callers; implemented by the class beside it in impl/.
 */
public interface KClassHomeworkService {

    void addKClassHomework(KClassHomework kClassHomework);

    void updateKClassHomework(KClassHomework kClassHomework);

    void deleteKClassHomework(String[] ids, Date invalidDate);

    KClassHomework getKClassHomework(String id);

    List<KClassHomework> listKClassHomework(KClassHomeworkQuery query);
}
