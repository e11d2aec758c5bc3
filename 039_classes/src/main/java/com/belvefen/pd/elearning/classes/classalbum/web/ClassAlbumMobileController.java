/*
 * Serves the endpoints inherited from ClassAlbumPortalController under /mobile/classAlbum, adding
 * none of its own.
 */
package com.belvefen.pd.elearning.classes.classalbum.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/classAlbum")
@Api(tags = "班级相册")
public class ClassAlbumMobileController extends ClassAlbumPortalController {

}
