package com.belvefen.pd.elearning.course.note.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 移动端课程笔记管理
 */
@RestController
@RequestMapping("/mobile/coursenote")
@Api(tags = "移动端课程笔记管理")
public class MobileCourseNoteController extends PcCourseNoteController{

}
