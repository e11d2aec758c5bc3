/*
 * Exposes the inherited IE upload endpoints again under /portal/ie/file and adds no behaviour of
 * its own.
 */
package com.belvefen.pd.elearning.file.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/ie/file")
@Api(tags = "ie9文件服务上传接口")
public class FileStorageIePortalController extends FileStorageIeController {
}
