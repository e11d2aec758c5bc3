/*
 * Defines the service contract for class-user homework: adding and reviewing submissions, portal
 * edits, revoking, deleting images or attachments, lookups, three list variants and sharing. Most
 * operations mirror a KClassUserHomeworkDao method.
 */
package com.belvefen.pd.elearning.classes.classhomework.service;

import java.util.List;

/**
 * Unlike the DAO, this interface offers separate portal and shared list methods over the same
 * query type.
 */
public interface KClassUserHomeworkService {

   /**
    * 添加作业提交
    */
   void addKClassUserHomework(KClassUserHomework kClassUserHomework);

   /**
    * 评阅作业
    */
   void updateKClassUserHomework(KClassUserHomework kClassUserHomework);

   /**
    * 门户学员提交作业修改
    */
   void updateKClassUserHomeworkPortal(KClassUserHomework kClassUserHomework);

   /**
    * 撤回提交作业/批量撤回提交作业
    */
   void deleteKClassUserHomework(String[] ids);

   /**
    * 删除作业图片 根据班级userID
    */
   void deleteHomeworkImage(String classUserID, String classHomeworkID);

   /**
    * 删除作业附件 根据班级userID
    */
   void deleteHomeworkAttr(String classUserID, String classHomeworkID);

   /**
    * Takes the single row ID, matching the DAO lookup signature.
    */
   KClassUserHomework getKClassUserHomework(String classUserHomeworkID);

   /**
    * Same query type as the portal and shared variants below.
    */
   List<KClassUserHomework> listKClassUserHomework(KClassUserHomeworkQuery query);

   /**
    * Portal listing, taking the same query object.
    */
   List<KClassUserHomework> listPortalKClassUserHomework(KClassUserHomeworkQuery query);

    /**
     * Returns shared homework, filtered by the given query.
     */
    List<KClassUserHomework> listSharedUserHomeworks(KClassUserHomeworkQuery query);

    /**
     * The DAO's share method also takes a share date. This signature leaves supplying that date to
     * the implementation.
     */
    void shareUserHomework(String[] ids, Boolean shared, String shareUser);

}
