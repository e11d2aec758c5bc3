/*
 * Checks the organisation meeting endpoints that surround saving and reading a meeting: the
 * pre-fill for a new meeting, a read-and-save round trip, listing by year, the quick copy, and the
 * Excel ledger and template-based minutes exports. Each test creates its own branch and members
 * and saves meetings through saveMeeting. It then reads the results back through the API.
 * saveMeeting fixes meeting type 2, the room 三楼会议室 and the morning of 5 March 2025. The listings,
 * year lists, pre-filled places and exports are checked against those values.
 */
package com.belvefen.pd.dj.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;

/** The organisation meeting pages beside saving and reading one: preparing, listing, checking attendees and exporting. */
public class OrgMeetingPagesTest extends PartyTest {

    /**
     * Builds the request body by string concatenation. The groups argument is the raw inside of
     * the userGroup array: an empty string saves a meeting with no groups, and several group
     * objects are passed separated by commas. The helper fails the test unless the code is 0, and
     * it returns the new meeting's id.
     */
    private String saveMeeting(String branch, String name, String groups) throws Exception {
        JsonNode saved = call(put("/module/orgmeeting/saveOrUpdate").contentType(MediaType.APPLICATION_JSON)
                .content("{\"meetingType\":2,\"orgId\":\"" + branch + "\",\"meetingName\":\"" + name + "\",\"meetingPlace\":\"三楼会议室\","
                        + "\"meetingStartTime\":\"2025-03-05 09:00:00\",\"meetingEndTime\":\"2025-03-05 11:00:00\",\"userGroup\":[" + groups + "]}"));
        assertEquals(saved.toString(), 0, saved.path("code").asInt());
        return saved.path("data").path("orgMeetingId").asText();
    }

    /** A new committee meeting offers the current committee as attendees and the places used before, the setting's last. */
    @Test
    public void aNewMeetingIsPreparedFromTheCommitteeAndThePlacesUsed() throws Exception {
        String branch = addOrg("-1", "预备支部", "党支部");
        String member = addMember(branch, "委员");
        // Creates a current committee for the branch (isCurrent 1) and makes the member its
        // secretary, so that the pre-fill has a committee to offer.
        String committeeId = call(post("/module/partyorgcommittee").param("orgId", branch).param("currentSeq", "1")
                .param("currentTerm", "3年").param("isCurrent", "1")).path("data").path("committeeId").asText();
        call(post("/module/partyorgcommitteemember/batchUpdate").param("committeeId", committeeId).contentType(MediaType.APPLICATION_JSON)
                .content("[{\"userId\":\"" + member + "\",\"partyDuty\":\"书记\",\"jobStartDate\":\"2026-01-01\"}]"));
        // An earlier meeting is saved at the fixed room so that the room appears among the places
        // used before.
        saveMeeting(branch, "上次会议", "");

        // The pre-fill needs both orgId and meetingType; without the type it answers 参数异常, as
        // checked at the end of this test.
        JsonNode prepared = call(get("/module/orgmeeting/preAdd").param("orgId", branch).param("meetingType", "2")).path("data");
        JsonNode attendees = prepared.path("userGroup").get(0);
        // The first group of the pre-fill carries the fixed group code and lists the committee
        // member, with his id and his run-suffixed name.
        assertEquals(prepared.toString(), "yingcanjiarenyuan", attendees.path("groupCode").asText());
        assertEquals(member, attendees.path("meetingUser").get(0).path("userId").asText());
        assertEquals("委员" + run, attendees.path("meetingUser").get(0).path("name").asText());
        // The place list starts with the room just used, and 党员活动室 is expected second.
        assertEquals("三楼会议室", prepared.path("meetingPlaceList").get(0).path("addr").asText());
        assertEquals("党员活动室", prepared.path("meetingPlaceList").get(1).path("addr").asText());
        assertEquals("参数异常", call(get("/module/orgmeeting/preAdd").param("orgId", branch)).path("message").asText());
    }

    /** A meeting saved back as it was read keeps each group's names once. */
    @Test
    public void aMeetingSavedAsReadKeepsItsGroupNames() throws Exception {
        String branch = addOrg("-1", "回存支部", "党支部");
        String member = addMember(branch, "回存");
        String meetingId = saveMeeting(branch, "回存会议", "{\"groupName\":\"主持人\",\"groupCode\":\"zhuchiren\",\"dataSource\":1,\"isNotice\":0,"
                + "\"meetingUser\":[{\"userId\":\"" + member + "\",\"userName\":\"回存" + run + "\"}]}");
        JsonNode read = call(get("/module/orgmeeting/get").param("orgMeetingId", meetingId)).path("data");
        // The meeting read back is posted unchanged, so every field of the response, userNames
        // included, goes back to the save.
        call(put("/module/orgmeeting/saveOrUpdate").contentType(MediaType.APPLICATION_JSON).content(read.toString()));
        // The test checks for equality with the single name, not for containment, because only
        // equality catches a name that was written twice.
        assertEquals("回存" + run, call(get("/module/orgmeeting/get").param("orgMeetingId", meetingId)).path("data")
                .path("userGroup").get(0).path("userNames").asText());
    }

    @Test
    public void meetingsAreListedWithTheirGroupsAndYears() throws Exception {
        String branch = addOrg("-1", "列会支部", "党支部");
        String member = addMember(branch, "主持");
        saveMeeting(branch, "三月会议", "{\"groupName\":\"主持人\",\"groupCode\":\"zhuchiren\",\"dataSource\":1,\"isNotice\":0,"
                + "\"meetingUser\":[{\"userId\":\"" + member + "\",\"userName\":\"主持" + run + "\"}]}");
        // Filters by type 2 and year 2025, the year fixed by saveMeeting. pageInfo.count holds the
        // total across pages.
        JsonNode list = call(get("/module/orgmeeting/list").param("orgId", branch).param("meetingType", "2").param("meetingYear", "2025")
                .param("pageSize", "10").param("currentPage", "1"));
        assertEquals(list.toString(), 1, list.path("pageInfo").path("count").asInt());
        // In a list row, each group sits under groupUser, keyed by its groupCode.
        assertEquals("主持" + run, list.path("data").get(0).path("groupUser").path("zhuchiren").path("userNames").asText());
        // The same branch filtered by 2024 alone, with no meetingType, returns no rows. So the
        // year filter by itself excludes the March 2025 meeting.
        assertEquals(0, call(get("/module/orgmeeting/list").param("orgId", branch).param("meetingYear", "2024")
                .param("pageSize", "10").param("currentPage", "1")).path("data").size());
        JsonNode years = call(get("/module/orgmeeting/getYearList").param("orgId", branch).param("meetingType", "2"));
        // The branch's only meeting year, 2025, is expected first in the year list.
        assertEquals(years.toString(), 2025, years.path("data").get(0).path("year").asInt());
        // the history and the minutes' field list are placeholders of the first commit
        assertEquals(0, call(get("/module/orgmeeting/sendHistory").contentType(MediaType.APPLICATION_JSON).content("{}")).path("code").asInt());
        assertEquals(0, call(get("/module/orgmeeting/exportWordExplain")).path("code").asInt());
    }

    /** A quick copy of a meeting is refused while one of its attendees is no member any more; typed-in groups are not checked. */
    @Test
    public void aQuickCopyNamesTheAttendeesThatAreGone() throws Exception {
        String branch = addOrg("-1", "快速支部", "党支部");
        String member = addMember(branch, "在册");
        // The host group, with dataSource 2, lists one real member and one made-up id with the run
        // suffix that belongs to no one. The external group, with dataSource 4, holds only a
        // typed-in name and no userId.
        String meetingId = saveMeeting(branch, "快速会议", "{\"groupName\":\"主持人\",\"groupCode\":\"zhuchiren\",\"dataSource\":2,"
                + "\"meetingUser\":[{\"userId\":\"" + member + "\",\"userName\":\"在册\"},{\"userId\":\"gone" + run + "\",\"userName\":\"离开者\"}]},"
                + "{\"groupName\":\"其他参会人员（外部）\",\"groupCode\":\"qitecanhuirenyuanwaibu\",\"dataSource\":4,"
                + "\"meetingUser\":[{\"userName\":\"来宾\"}]}");
        JsonNode copy = call(put("/module/orgmeeting/quickAddMeeting").param("orgMeetingId", meetingId));
        // The copy is refused with code -1. The message joins the group name and the missing
        // attendee's name with a colon. The copied meeting's data is still returned, with its
        // name.
        assertEquals(copy.toString(), -1, copy.path("code").asInt());
        assertEquals("主持人:离开者", copy.path("message").asText());
        assertEquals("快速会议", copy.path("data").path("meetingName").asText());

        // A meeting whose only attendee is still a member is copied with code 0.
        String kept = saveMeeting(branch, "完整会议", "{\"groupName\":\"主持人\",\"groupCode\":\"zhuchiren\",\"dataSource\":2,"
                + "\"meetingUser\":[{\"userId\":\"" + member + "\",\"userName\":\"在册\"}]}");
        assertEquals(0, call(put("/module/orgmeeting/quickAddMeeting").param("orgMeetingId", kept)).path("code").asInt());
    }

    /** The ledger lists the meetings in the setting's columns; the minutes fill the template that the setting names. */
    @Test
    public void theLedgerAndTheMinutesAreExported() throws Exception {
        String branch = addOrg("-1", "台账支部", "党支部");
        saveMeeting(branch, "ledger" + run, "");
        // The export is read as raw bytes rather than through call, because its body is a
        // workbook, not JSON.
        byte[] ledger = mvc.perform(gateway(get("/module/orgmeeting/exportExcle").param("orgId", branch).param("meetingType", "2")))
                .andReturn().getResponse().getContentAsByteArray();
        XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(ledger));
        // The saved meeting is expected on row 1, with its year in column 0 and its name in column
        // 2.
        assertEquals("2025", book.getSheetAt(0).getRow(1).getCell(0).getStringCellValue());
        assertEquals("ledger" + run, book.getSheetAt(0).getRow(1).getCell(2).getStringCellValue());

        // A minimal template with two placeholders, so the filled text can be checked exactly.
        String template = "<w:document>${meetingName} ${meetingMonth}</w:document>";
        // The template is uploaded through /file, and the fileID that comes back is written into
        // the setting below.
        String fileId = call(fileUpload("/file").file(new MockMultipartFile("file", "minutes.ftl", "application/octet-stream",
                template.getBytes(StandardCharsets.UTF_8)))).path("data").path("fileID").asText();
        // The setting's value is itself a JSON string. It is parsed into an object, given
        // customTemplateFileId, and written back whole, which keeps its other fields.
        ObjectNode setting = (ObjectNode) new ObjectMapper().readTree(call(get("/module/config/getOrgPartyFee").param("subjectCode", "1")
                .param("itemCode", "ZZSHshyk001005")).path("data").path("configItemValue").asText());
        setting.put("customTemplateFileId", fileId);
        call(put("/module/config/modifyConfigItem").param("subjectCode", "1").param("itemCode", "ZZSHshyk001005")
                .param("itemValue", setting.toString()));
        // The minutes are decoded with the platform default charset, but only ASCII text is
        // asserted. The month filled in is 3, from the March meeting date.
        String minutes = new String(mvc.perform(gateway(get("/module/orgmeeting/exportWord").param("orgId", branch).param("meetingType", "2")))
                .andReturn().getResponse().getContentAsByteArray());
        assertTrue(minutes, minutes.contains("ledger" + run + " 3</w:document>"));
    }
}
