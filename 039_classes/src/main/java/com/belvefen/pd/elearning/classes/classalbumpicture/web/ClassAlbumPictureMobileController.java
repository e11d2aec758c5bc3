/*
 * Mobile entry point under /mobile/classAlbumPicture that inherits every portal picture endpoint
 * unchanged.
 */
package com.belvefen.pd.elearning.classes.classalbumpicture.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/classAlbumPicture")
@Api(tags = "班级相册移动端")
public class ClassAlbumPictureMobileController extends ClassAlbumPicturePortalController {
	
	
}
