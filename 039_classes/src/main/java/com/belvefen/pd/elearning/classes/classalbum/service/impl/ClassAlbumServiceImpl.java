/*
 * Spring service that meets ClassAlbumService by passing each call unchanged to ClassAlbumDao. It
 * adds no validation or transaction handling of its own, and both the controller and the queue
 * receiver reach the database through it.
 */
package com.belvefen.pd.elearning.classes.classalbum.service.impl;

import com.belvefen.pd.elearning.classes.classalbum.dao.ClassAlbumDao;
import com.belvefen.pd.elearning.classes.classalbum.service.ClassAlbum;
import com.belvefen.pd.elearning.classes.classalbum.service.ClassAlbumQuery;
import com.belvefen.pd.elearning.classes.classalbum.service.ClassAlbumService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassAlbumServiceImpl implements ClassAlbumService {

    @Autowired
    private ClassAlbumDao classAlbumDao;

    @Override
    public void addClassAlbum(ClassAlbum classAlbum) {
        classAlbumDao.addClassAlbum(classAlbum);
    }

    @Override
    public void updateClassAlbum(ClassAlbum classAlbum) {
        classAlbumDao.updateClassAlbum(classAlbum);
    }

    @Override
    public void deleteClassAlbum(String[] trainingClassAlbumID) {
        // The mapper's count of deleted rows is dropped here, so callers cannot tell how many IDs
        // matched.
        classAlbumDao.deleteClassAlbum(trainingClassAlbumID);
    }

    @Override
    public ClassAlbum getClassAlbum(String trainingClassAlbumID) {
        return classAlbumDao.getClassAlbum(trainingClassAlbumID);
    }

    @Override
    public List<ClassAlbum> listClassAlbum(ClassAlbumQuery classAlbumQuery) {
        // Filtering and paging are whatever the mapper applies to the query.
        return classAlbumDao.listClassAlbum(classAlbumQuery);
    }

}
