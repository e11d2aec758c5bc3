/*
 * Defines the operations behind MobileController's mobile endpoints. Each takes the raw servlet
 * request and response so an implementation can read headers such as the caller's user ID. Each
 * may throw JsonException, which the controller turns into an error body.
 */
package com.belvefen.pd.elearning.biz.api.mobile.web;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.exception.JsonException;
import com.belvefen.pd.elearning.biz.api.mobile.web.json.BindEmailRespones;
import com.belvefen.pd.elearning.biz.api.mobile.web.json.ClassNoticeUnreadRespones;
import com.belvefen.pd.elearning.biz.api.mobile.web.json.CurrentinfoRespones;
import com.belvefen.pd.elearning.biz.api.mobile.web.json.ReadyTaskRespones;
import com.belvefen.pd.elearning.biz.api.mobile.web.json.SendCodeRespones;
import com.belvefen.pd.elearning.biz.api.mobile.web.model.BindEmailModel;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface MobileControllerProxy {

     SendCodeRespones sendCode( String email,HttpServletRequest request, HttpServletResponse response) throws JsonException;

     CurrentinfoRespones currentinfo( HttpServletRequest request, HttpServletResponse response) throws JsonException;

     BindEmailRespones bindEmail( BindEmailModel bindEmailModel, HttpServletRequest request, HttpServletResponse response) throws JsonException;

     ClassNoticeUnreadRespones  classNoticeUnread( String classID, HttpServletRequest request, HttpServletResponse response) throws JsonException;

     /**
      * page is both input and output: the implementation copies its paging into a query and writes
      * the query's paging back into it before returning.
      */
     List<ReadyTaskRespones> readyTask( String classID, Page page, HttpServletRequest request, HttpServletResponse response) throws JsonException;

 }
