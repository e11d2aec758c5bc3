/*
 * A GET endpoint walks the temporary courseware rows and looks up each row's source file through
 * the file service. It builds the file's full path, asks the service to run an "encode" command on
 * it, and reads back a duration in milliseconds. When the whole-second value differs from the
 * stored duration, it logs the change and writes the new value. Any exception for a row skips just
 * that row, and the endpoint returns a success object when the loop ends.
 */
package com.belvefen.pd.elearning.classes.classesbasic.temp.file;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.dao.TrainingClassBasicDao;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignDate;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/workbench/temp/datamigration")
@Api(tags = "数据迁移")
public class DataMigrationCourseFile {

    private Log logger = LogFactory.getLog(this.getClass());

    @Autowired
    private FileFeignClient fileFeignClient;

    @Autowired
    private TrainingClassBasicDao trainingClassBasicDao;

    /***
     * 查询课件视频时长，和虚拟课程时长对比并更新，时间精确到秒
     * @return 返回结果
     */
    @GetMapping("/coursefile")
    @ApiOperation(value = "课件视频时长更新")
    @ApiImplicitParams({})
    public JsonObject<Object> coursefile() {
        List<TempCourseware> list = trainingClassBasicDao.getTempCourseware();
        for (TempCourseware c : list) {
            // Rows with an empty source location are skipped; the location otherwise serves as the
            // file ID.
            if (!"".equals(c.getSourceLocation())) {
                try {
                    FeignDate<FileInfo> jo = fileFeignClient.getFileInfo(null, c.getSourceLocation());
                    FileInfo file = jo.getData();
                    // A slash is appended only when missing, then ID and suffix are added. Path
                    // "a/b", location "x1" and suffix "mp4" give "a/b/x1.mp4".
                    String path = file.getPath().endsWith("/") ? file.getPath() : file.getPath() + "/";
                    path = path + c.getSourceLocation() + "." + file.getSuffix();
                    FeignDate<CourseFile> jo2 = fileFeignClient.doCommand(path, "encode");
                    CourseFile courseFile = jo2.getData();
                    // Integer division truncates milliseconds to whole seconds: 90999 becomes 90.
                    Long coursewareDuration = courseFile.getDuration() / 1000L;
                    // Compared as primitive longs; a row with a null stored duration throws here
                    // and is skipped by the catch.
                    if (coursewareDuration.longValue() != c.getCoursewareDuration().longValue()) {
                        System.out.println("更新课件时长-----" + c.getVodCoursewareID() + "-----,原时长：" + c.getCoursewareDuration()
                                + ",视频文件时长：" + coursewareDuration);
                        logger.info("更新课件时长-----" + c.getVodCoursewareID() + "-----,原时长：" + c.getCoursewareDuration()
                                + ",视频文件时长：" + coursewareDuration);
                        // Only the recomputed seconds value is written, keyed by the courseware
                        // ID.
                        trainingClassBasicDao.updateTempCourseware(c.getVodCoursewareID(), coursewareDuration);
                    }
                } catch (Exception e) {
                    // 单个课件处理失败时跳过
                }
            }
        }
        System.out.println("-------------------------------------end");
        return new JsonSuccessObject();
    }
}
