package com.belvefen.pd.elearning.classes.notice.service;

import java.util.List;

public interface ClassNoticeService {
    /**
     * 保存班级通知信息
     * @param classNotice 通知信息
     */
     void addClassNotice(ClassNotice classNotice);

    /**
     * 更新班级通知信息
     * @param classNotice 班级通知信息
     */
     void updateClassNotice(ClassNotice classNotice);

    /**
     * 根据Id删除班级通知信息
     * @param id ID
     */
    void deleteClassNotice(String[] id);

    /**
     * 根据班级通知Id获取班级通知信息
     * @param classNoticeID 班级通知ID
     * @return ClassNotice
     */
     ClassNotice getClassNotice(String classNoticeID);

    /**
     * 分页查到符合条件班级通知信息
     * @param query 班级通知query
     * @return List<ClassNotice>
     */
     List<ClassNotice> listClassNotice(ClassNoticeQuery query);

    /**
     * 查询用户已阅读的班级通知ID
     * @param userID 用户ID
     * @return 已阅读的通知ID
     */
    List<String> listClassNoticeUser(String userID);

    /**
     * 记录用户已阅读的班级通知
     * @param userID 用户ID
     * @param classNoticeIDs 已阅读的通知ID
     */
    void addClassNoticeUser(String userID, List<String> classNoticeIDs);
}
