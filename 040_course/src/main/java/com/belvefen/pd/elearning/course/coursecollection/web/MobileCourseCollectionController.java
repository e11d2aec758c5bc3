package com.belvefen.pd.elearning.course.coursecollection.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * Description:MobileCourseCollectionController
 *
 */
@RestController
@RequestMapping("/mobile/courseCollection")
@Api(tags = "移动端课程收藏")
public class MobileCourseCollectionController extends PcCourseCollectionController {
}
