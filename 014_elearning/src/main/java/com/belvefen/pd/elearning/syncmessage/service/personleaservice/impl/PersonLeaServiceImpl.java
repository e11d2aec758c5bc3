/*
 * Records three kinds of learning data (time entries, face-to-face learning and online learning)
 * by handing each incoming object unchanged to the injected PersonLeaDao. The service adds no
 * checks, defaults or transactions of its own, so any validation or failure behaviour comes from
 * the DAO.
 */
package com.belvefen.pd.elearning.syncmessage.service.personleaservice.impl;

import com.belvefen.pd.elearning.syncmessage.dao.personleadao.PersonLeaDao;
import com.belvefen.pd.elearning.syncmessage.service.personleaservice.PersonFaceLearn;
import com.belvefen.pd.elearning.syncmessage.service.personleaservice.PersonLeaService;
import com.belvefen.pd.elearning.syncmessage.service.personleaservice.PersonLeaTime;
import com.belvefen.pd.elearning.syncmessage.service.personleaservice.PersonOnlineLearn;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PersonLeaServiceImpl implements PersonLeaService {
    /**
     * Spring injects this field when it creates the service bean, and every method depends on it
     * being set.
     */
    @Autowired
    private PersonLeaDao personLeaDao;
    @Override
    public void addPersonLeaTime(PersonLeaTime personLeaTime) {
        personLeaDao.addPersonLeaTime(personLeaTime);
    }

    @Override
    public void addPersonFaceLearn(PersonFaceLearn personFaceLearn) {
        personLeaDao.addPersonFaceLearn(personFaceLearn);
    }

    @Override
    public void addPersonOnlineLearn(PersonOnlineLearn personOnlineLearn) {
        personLeaDao.addPersonOnlineLearn(personOnlineLearn);
    }
}
