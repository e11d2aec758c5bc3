/*
 * Publishes every inherited FileStorageController endpoint under /portal/file, adding or
 * overriding nothing.
 */
package com.belvefen.pd.elearning.file.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/file")
@Api(tags = "用于PC端调用的文件服务接口")
public class PortalFileStorageController extends FileStorageController {

}
