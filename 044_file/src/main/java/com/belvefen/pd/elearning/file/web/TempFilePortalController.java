/*
 * Mounts the inherited TempFileController endpoints under /portal/file/temp and adds nothing
 * beyond that path prefix.
 */
package com.belvefen.pd.elearning.file.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/file/temp")
@Api(tags = "临时文件接口")
public class TempFilePortalController extends TempFileController {
}
