package com.belvefen.pd.elearning.classes.notice.dao;

import com.belvefen.pd.elearning.classes.notice.service.ClassNotice;
import com.belvefen.pd.elearning.classes.notice.service.ClassNoticeQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ClassNoticeDao {
    /**
     * 保存班级通知数据
     * @param classNotice 班级通知对象
     */
    public void addClassNotice(ClassNotice classNotice);

    /**
     * 更新班级通知数据
     * @param classNotice 班级通知对象
     */
    void updateClassNotice(ClassNotice classNotice);

    /**
     * 根据ID删除班级通知信息
     * @param ids ID
     */
    int deleteClassNotice(@Param("ids") String[] ids);

    /**
     * 根据班级通知ID获取班级通知信息
     * @param classNoticeID 班级通知ID
     */
    ClassNotice getClassNotice(String classNoticeID);

    /**
     * 分页符合条件的班级通知信息
     * @param query 班级通知Query条件对象
     * @return List<ClassNotice>
     */
    List<ClassNotice> listClassNotice(@Param("query") ClassNoticeQuery query);


    List<String> listClassNoticeUser(@Param("userID") String userID);

    void addClassNoticeUser(@Param("userID") String userID, @Param("ids") List<String> classNoticeIDs);
}
