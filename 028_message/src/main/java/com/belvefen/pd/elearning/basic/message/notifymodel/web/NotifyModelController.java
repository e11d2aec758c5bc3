/*
 * REST endpoints under /workbench/notifymodel for listing, reading, creating, updating and
 * deleting notify models, plus two checks a client can call first. Request parameters bind onto
 * NotifyModelQuery or NotifyModelResult and pass through INotifyModelService, while checkDelete
 * also asks INotifyTemplateService for templates tied to the models. saveOrUpdateInfo and
 * deleteNotifyModelByIds do not call these checks themselves.
 */
package com.belvefen.pd.elearning.basic.message.notifymodel.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.message.notifymodel.service.INotifyModelService;
import com.belvefen.pd.elearning.basic.message.notifymodel.service.NotifyModelQuery;
import com.belvefen.pd.elearning.basic.message.notifymodel.service.NotifyModelResult;
import com.belvefen.pd.elearning.basic.message.notifytemplate.service.INotifyTemplateService;
import com.belvefen.pd.elearning.basic.message.notifytemplate.service.NotifyTemplateQuery;
import com.belvefen.pd.elearning.basic.message.notifytemplate.service.NotifyTemplateResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/workbench/notifymodel")
public class NotifyModelController {

    @Autowired
    private INotifyModelService notifyModelService;

    @Autowired
    private INotifyTemplateService notifyTemplateService;

    @GetMapping("/findNotifyModelList")
    public JsonQueryObject<NotifyModelResult> findList(NotifyModelQuery query) throws Exception {
        // The query doubles as the response carrier: rows are stored on it so JsonQueryObject
        // wraps filters, paging and results together.
        query.setResultList(notifyModelService.findNotifyModelList(query));
        JsonQueryObject<NotifyModelResult> jsonObject =  new JsonQueryObject<>(query);
        return jsonObject;
    }
    /**
     * 根据ID查询单条数据
     * @param id
     * @return
     */
    @GetMapping("/findNotifyModel")
    public JsonObject<Object> findNotifyModel(String id) throws Exception {
        JsonObject<Object> result = new JsonSuccessObject(notifyModelService.findNotifyModelById(id));
        return result;
    }

    /**
     * 描述：准备添加信息
     * 不保存任何信息，只返回一个空对象
     * @return JsonObject<Object>
     */
    @PostMapping("/preAdd")
    public JsonObject<Object> preAdd() throws Exception {
        // 构建一个空的对象
        NotifyModelResult notifyModel = new NotifyModelResult();
        JsonObject<Object> result = new JsonSuccessObject(notifyModel);
        return result;
    }

    @PostMapping("/saveOrUpdateNotifyModel")
    public JsonObject<Object> saveOrUpdateInfo(NotifyModelResult notifyModel) throws Exception {

        // 保存
        String notifyModelId = notifyModel.getNotifyModelId();
        // A null or whitespace-only id means a new record, e.g. id "  " trims to "" and goes to
        // addNotifyModel; any other id updates.
        if(notifyModelId == null || "".equals(notifyModelId.trim())){
            // 执行保存操作，并返回保存对象
            notifyModelService.addNotifyModel(notifyModel);

        }else{
            // The affected-row count is ignored, so an update matching no row still answers
            // success.
            notifyModelService.updateNotifyModel(notifyModel);
        }

        JsonObject<Object> result = new JsonSuccessObject(notifyModel);

        return result;
    }

    @DeleteMapping("/deleteNotifyModelByIds")
    public JsonObject<Object> deleteNotifyModelByIds(String [] ids) throws Exception {
        // 获取要删除的对象ID

        if(ids !=null&& ids.length>0) {
            // Reached only for a non-empty array; null or zero-length input skips the service and
            // still answers success.
            notifyModelService.deleteNotifyModel(ids);
        }

        JsonObject<Object> result = new JsonSuccessObject();

        return result;
    }

    @GetMapping("/checkDelete")
    public JsonObject<Object> checkDelete(String [] ids) throws Exception {
        // This default of false with an empty message is also the answer for null or empty ids.
        boolean isExist=false;
        String mess="";
        if(ids !=null&& ids.length>0) {
            // 模型下是否存在模板
            NotifyTemplateQuery query = new NotifyTemplateQuery();
            // All ids go into one template query, so one template under any of them flags the
            // whole batch.
            query.setQueryModelIds(ids);
            List<NotifyTemplateResult> list = notifyTemplateService.findNotifyTemplateList(query);
            isExist =list.size()>0;
            if (isExist) {
                mess = "该模型下存在模板不能删除";
            }
        }
        // isExist is the payload; the literal "2000" and the message are passed as-is, the same
        // shape checkModelCode uses.
        JsonObject<Object> result = new JsonSuccessObject(isExist,"2000",mess);

        return result;
    }

    @GetMapping("/checkModelCode")
    public JsonObject<Object> checkModelCode(String modelCode,String notifyModelId) throws Exception {
        boolean isExist=false;
        String mess="";
        // A null or empty code reports no duplicate without querying; a code of only spaces is
        // still queried.
        if(modelCode !=null && !modelCode.equals("")) {
            // 模型编码是否重复
            NotifyModelQuery query = new NotifyModelQuery();
            query.setQueryUniqueCode(modelCode);
            // The caller's model id fills the exclusion filter; when the request omits it, Spring
            // binds null.
            query.setQueryNotInNotifyModelId(notifyModelId);
            List<NotifyModelResult> list = notifyModelService.findNotifyModelList(query);
            isExist =list.size()>0;
            if (isExist) {
                mess = "该模型编码重复，请重试";
            }
        }
        JsonObject<Object> result = new JsonSuccessObject(isExist,"2000",mess);

        return result;
    }

}
