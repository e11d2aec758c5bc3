/*
 * Handles AICC courseware callbacks. getParameters collects command, session_id and aicc_data,
 * either from one serialized AiccParameter in the request body or from request parameters. process
 * splits session_id into user and resource ids and sends getparam, putparam or any other command
 * to the AICC resource service. infoBackFromAICC strips a fixed set of characters from the
 * service's reply text and writes it back as a serialized Java String. An exception thrown by the
 * service becomes an "Invalid Session ID" error reply.
 */
package com.belvefen.pd.elearning.course.courseware.web;

import com.belvefen.pd.elearning.course.courseware.aicc.bean.AiccParameter;
import com.belvefen.pd.elearning.course.courseware.aicc.service.IAICCResourceService;
import com.belvefen.pd.elearning.course.courseware.aicc.soap.RespData;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("/portal/relay")
@RestController
@Api(tags = "aicc课件交互")
public class AiccRelayController {

	@Autowired
	private IAICCResourceService aiccResourceService;

	/**
	 * Chooses the input format in getParameters: true reads one serialized AiccParameter from the
	 * body, and false (its initial value) reads request parameters.
	 */
	private boolean isRelay=false;

	@ApiOperation("AICC课件交互")
	@RequestMapping("/infoBackFromAICC")
	public void infoBackFromAICC(HttpServletRequest request,HttpServletResponse response) throws IOException {
		RespData respData = process(request, response);
		ObjectOutputStream out = null;
		try {
			// The body is a Java serialization stream holding one String, not plain text, so the
			// caller must read it with ObjectInputStream. A write failure is printed and
			// swallowed, so the client may get an empty or cut-off body.
			out = new ObjectOutputStream(response.getOutputStream());
			String res = filterInput(respData.getReturnValue());
			out.writeObject(res);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static String filterInput(String input) {
        //过滤部分字符
        List<String> list = new ArrayList<String>() {
            {
                add("<"); add(">");
                add("("); add(")");
                add("&"); add("?");
                add(";");
                add("&"); add("?");
            }
        };
        // Input must be non-null, because Normalizer.normalize throws NullPointerException on
        // null. NFKC runs before stripping so that compatibility forms such as fullwidth '＜' turn
        // into '<' and are removed as well.
        String encoding = Normalizer.normalize(input, Normalizer.Form.NFKC);
        // Each listed string is removed wherever it occurs, while '=' and CRLF are kept so AICC
        // key=value lines survive; for example "a<b>(c);" becomes "abc".
        for (String s : list) {
            encoding = encoding.replace(s, "");
        }
        return encoding;
    }

	private RespData process(HttpServletRequest request, HttpServletResponse response) throws IOException{
		Map filteredMap = getParameters(request, response);
		String command = (String) filteredMap.get("command");
		String all = (String) filteredMap.get("session_id");
		String aiccSessionId="";
		// session_id is split as user--resource--...; beyond four segments only the first four are
		// kept, e.g. "u1--r9--a--b--c" becomes "u1--r9--a--b". These steps run outside the try, so
		// a missing session_id, or one with fewer than two segments, throws out of the request.
		String allDatas[]=all.split("--");
		if(allDatas.length>4){//session_id 超过四段时只取前四段
			aiccSessionId=allDatas[0]+"--"+allDatas[1]+"--"+allDatas[2]+"--"+allDatas[3];
		}else{
			aiccSessionId=all;
		}
		String[] items = aiccSessionId.split("--");
		String userId = items[0];
		String resourseId = items[1];
		Object aiccData=filteredMap.get("aicc_data");
		String aiccDataStr="";
		if(aiccData!=null){
			// aicc_data is URL-decoded as GBK, so '+' becomes a space and %XX sequences are read
			// as GBK bytes.
			aiccDataStr= URLDecoder.decode((String)filteredMap.get("aicc_data"),"GBK");
		}else{
			aiccDataStr="";
		}
		RespData respData = null;
		try {
			// The command is matched ignoring case, and any value other than getparam or putparam
			// is handled as an exit. A null command throws inside the try and so ends up as the
			// error reply.
			if (command.equalsIgnoreCase("getparam")){
				respData = aiccResourceService.makeGetParamRespData(userId, resourseId, aiccSessionId);
			} else if (command.equalsIgnoreCase("putparam")) {
				respData = aiccResourceService.makePutParamRespData(userId, resourseId, aiccSessionId, aiccDataStr);
			} else {
				respData = aiccResourceService.makeExitAURespData(userId, resourseId, aiccSessionId);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			//错误信息返回
			respData = new RespData();
			// The error uses the same CRLF-separated key=value form as the service replies, so it
			// passes through filterInput unchanged.
			respData.setReturnValue("error=3\r\nerror_text=Invalid Session ID");
		}
		return respData;
	}

	private  Map<String, Object> getParameters(HttpServletRequest request, HttpServletResponse response) {
		Map<String, Object> filteredMap = new HashMap<>();
		if (isRelay) {
			ObjectInputStream in = null;
			AiccParameter aiccParam = null;
			try {
				in = new ObjectInputStream(request.getInputStream());
				// If reading fails, the error is printed and the map stays empty, and process then
				// fails when it splits the missing session_id.
				aiccParam = (AiccParameter)in.readObject();
				if (aiccParam != null) {
					filteredMap.put("command", aiccParam.getCommand());
					filteredMap.put("session_id", aiccParam.getSessionId());
					filteredMap.put("version", aiccParam.getVersion());
					filteredMap.put("au_password", aiccParam.getAuPassword());
					filteredMap.put("aicc_data", aiccParam.getAiccData());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			Enumeration e = request.getParameterNames();
			while(e.hasMoreElements()){
				String paramName = (String)e.nextElement();
				if (paramName != null) {
					// Names are compared in lower case, so "Command" or "SESSION_ID" match; they
					// are stored under the lower-case keys that process reads, and any other names
					// are ignored.
					if(paramName.toLowerCase().equals("command")){
						filteredMap.put("command", request.getParameter(paramName));
					}else if(paramName.toLowerCase().equals("session_id")){
						filteredMap.put("session_id", request.getParameter(paramName));
					}else if(paramName.toLowerCase().equals("version")){
						filteredMap.put("version", request.getParameter(paramName));
					}else if(paramName.toLowerCase().equals("au_password")){
						filteredMap.put("au_password", request.getParameter(paramName));
					}else if(paramName.toLowerCase().equals("aicc_data")){
						filteredMap.put("aicc_data", request.getParameter(paramName));
					}
				}
			}
		}
		return filteredMap;
	}

}
