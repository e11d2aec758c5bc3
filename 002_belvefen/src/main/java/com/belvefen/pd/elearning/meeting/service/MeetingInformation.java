/*
 * Holds a flat record of meeting attributes as private fields, each with one public getter and one
 * public setter and no other logic, so a caller fills it through setters and reads it back through
 * getters. Every field is a reference type that stays null until set, so readers must treat null
 * as "not supplied" rather than as false, zero or empty. The accessor names repeat the underscored
 * field names exactly, which ties any name-based mapping to these spellings. The Boolean flags use
 * is-prefixed getters that return the Boolean wrapper rather than a primitive.
 */
package com.belvefen.pd.elearning.meeting.service;

import java.util.Date;

public class MeetingInformation {

    //会议ID
    private String uuid;
    /**
     * Kept apart from uuid above; both are plain Strings, either may be set without the other, and
     * nothing here keeps them consistent.
     */
    private String id;
    /**
     * Only an identifier string; this object holds no reference to any host object, so a caller
     * must resolve it separately.
     */
    private String host_id;

    private String topic;
    /**
     * Independent of h323_password below; setting one never changes the other, and neither is
     * checked for length or format here.
     */
    private String password;
    private String h323_password;
    /**
     * Free-form String with no allowed set of values enforced, so any check on status has to
     * happen in the code that sets or reads it.
     */
    private String status;

    /**
     * The only option_ field typed Boolean; the four option_ fields after it are Strings, so their
     * values are neither checked nor converted here.
     */
    private Boolean option_jbh;
    private String option_start_type;
    private String option_host_video;
    private String option_participants_video;
    private String option_audio;

    private String type_des;
    /**
     * The only time held as java.util.Date; created_at below is a String, so comparing or
     * formatting the two needs different handling.
     */
    private Date start_time;
    /**
     * Held as a String, so any arithmetic needs an explicit parse by the caller, and
     * Integer.parseInt would throw NumberFormatException on null or non-numeric text.
     */
    private String duration;
    /**
     * A Date holds only an instant and no zone, so this String is the only zone information the
     * object carries alongside start_time.
     */
    private String timezone;
    /**
     * Separate from join_url; neither URL is derived from the other or from id here.
     */
    private String start_url;
    private String join_url;
    /**
     * Kept as text, not as a Date, so ordering by it compares characters unless the caller parses
     * it first.
     */
    private String created_at;
    private Boolean schedule_use_pmi;

    /**
     * From here to the end every field is a nullable Boolean flag, so null, true and false are
     * three distinct states, and unboxing a null one in an if condition throws
     * NullPointerException.
     */
    private Boolean auto_recording;
    private Boolean auto_savechat;
    private Boolean disable_polling;
    private Boolean disable_chat;
    private Boolean enable_e2e;
    private Boolean enable_silentmode;
    private Boolean disable_recording;
    /**
     * Both screen_share and disable_screen_share exist with opposite polarity; nothing here keeps
     * the pair consistent, so each must be read by its own name.
     */
    private Boolean screen_share;
    private Boolean audio_only;
    private Boolean enable_group_hd;
    private Boolean no_telephony;
    private Boolean no_voip;
    private Boolean disable_feedback;
    private Boolean enable_other_teleconf;
    private Boolean enable_cmr;
    private Boolean enable_camera_control;
    private Boolean enable_automic_recording_cloud;
    private Boolean disable_private_chat;
    private Boolean disable_host_unmute_self_muted_attendee;
    private Boolean enable_pac;
    private Boolean enable_bo;
    private Boolean enable_webinar_practice;
    private Boolean enable_enter_exit_chime;
    private Boolean enable_enter_exit_chime_host_only;
    /**
     * use_pac_1 and use_pac_2 are independent flags; both may be true, both false, or either null
     * at once.
     */
    private Boolean use_pac_1;
    private Boolean use_pac_2;
    private Boolean disable_screen_share;
    private Boolean disable_remote_control;
    private Boolean disable_local_recording;
    private Boolean dual_camera_support;
    private Boolean enable_support_session;
    private Boolean enable_file_transfer;
    private Boolean enable_watermark;
    private Boolean enable_cohost;
    private Boolean end_meeting_when_host_drop;
    private Boolean enabled_join_meeting_enforce_login;
    /**
     * The field name contains a double underscore, and its getter and setter repeat it, so any
     * name-based mapping must use this exact spelling or the value stays null.
     */
    private Boolean enabled_join__meeting_enforce_login_same_account;
    private Boolean enable_closed_caption;
    private Boolean enable_pstn_password_protection;
    private Boolean disable_peer_to_peer;
    /**
     * Typed Boolean like the flags above, so it records only a yes, no or null state and no agenda
     * text.
     */
    private Boolean agenda;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHost_id() {
        return host_id;
    }

    public void setHost_id(String host_id) {
        this.host_id = host_id;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getH323_password() {
        return h323_password;
    }

    public void setH323_password(String h323_password) {
        this.h323_password = h323_password;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the wrapper as stored, possibly null; standard JavaBeans introspection recognises an
     * is-prefixed read method only for primitive boolean, so bean tools may see this property as
     * write-only.
     */
    public Boolean isOption_jbh() {
        return option_jbh;
    }

    public void setOption_jbh(Boolean option_jbh) {
        this.option_jbh = option_jbh;
    }

    public String getOption_start_type() {
        return option_start_type;
    }

    public void setOption_start_type(String option_start_type) {
        this.option_start_type = option_start_type;
    }

    public String getOption_host_video() {
        return option_host_video;
    }

    public void setOption_host_video(String option_host_video) {
        this.option_host_video = option_host_video;
    }

    public String getOption_participants_video() {
        return option_participants_video;
    }

    public void setOption_participants_video(String option_participants_video) {
        this.option_participants_video = option_participants_video;
    }

    public String getOption_audio() {
        return option_audio;
    }

    public void setOption_audio(String option_audio) {
        this.option_audio = option_audio;
    }

    public String getType_des() {
        return type_des;
    }

    public void setType_des(String type_des) {
        this.type_des = type_des;
    }

    public Date getStart_time() {
        // Returns the stored Date itself rather than a copy, so a caller that calls setTime on the
        // result changes this object's start_time too.
        return start_time;
    }

    public void setStart_time(Date start_time) {
        // Keeps the caller's Date reference, so later changes to that Date through the caller's
        // reference show up here.
        this.start_time = start_time;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getStart_url() {
        return start_url;
    }

    public void setStart_url(String start_url) {
        this.start_url = start_url;
    }

    public String getJoin_url() {
        return join_url;
    }

    public void setJoin_url(String join_url) {
        this.join_url = join_url;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * Like every is-getter in this class, it can return null, so write
     * Boolean.TRUE.equals(isSchedule_use_pmi()) instead of using the result directly as a
     * condition.
     */
    public Boolean isSchedule_use_pmi() {
        return schedule_use_pmi;
    }

    public void setSchedule_use_pmi(Boolean schedule_use_pmi) {
        this.schedule_use_pmi = schedule_use_pmi;
    }

    public Boolean isAuto_recording() {
        return auto_recording;
    }

    public void setAuto_recording(Boolean auto_recording) {
        this.auto_recording = auto_recording;
    }

    public Boolean isAuto_savechat() {
        return auto_savechat;
    }

    public void setAuto_savechat(Boolean auto_savechat) {
        this.auto_savechat = auto_savechat;
    }

    public Boolean isDisable_polling() {
        return disable_polling;
    }

    public void setDisable_polling(Boolean disable_polling) {
        this.disable_polling = disable_polling;
    }

    public Boolean isDisable_chat() {
        return disable_chat;
    }

    public void setDisable_chat(Boolean disable_chat) {
        this.disable_chat = disable_chat;
    }

    public Boolean isEnable_e2e() {
        return enable_e2e;
    }

    public void setEnable_e2e(Boolean enable_e2e) {
        this.enable_e2e = enable_e2e;
    }

    public Boolean isEnable_silentmode() {
        return enable_silentmode;
    }

    public void setEnable_silentmode(Boolean enable_silentmode) {
        this.enable_silentmode = enable_silentmode;
    }

    public Boolean isDisable_recording() {
        return disable_recording;
    }

    public void setDisable_recording(Boolean disable_recording) {
        this.disable_recording = disable_recording;
    }

    /**
     * Reads only screen_share; it does not consult disable_screen_share, so the two can report
     * contradictory values.
     */
    public Boolean isScreen_share() {
        return screen_share;
    }

    public void setScreen_share(Boolean screen_share) {
        this.screen_share = screen_share;
    }

    public Boolean isAudio_only() {
        return audio_only;
    }

    public void setAudio_only(Boolean audio_only) {
        this.audio_only = audio_only;
    }

    public Boolean isEnable_group_hd() {
        return enable_group_hd;
    }

    public void setEnable_group_hd(Boolean enable_group_hd) {
        this.enable_group_hd = enable_group_hd;
    }

    public Boolean isNo_telephony() {
        return no_telephony;
    }

    public void setNo_telephony(Boolean no_telephony) {
        this.no_telephony = no_telephony;
    }

    public Boolean isNo_voip() {
        return no_voip;
    }

    public void setNo_voip(Boolean no_voip) {
        this.no_voip = no_voip;
    }

    public Boolean isDisable_feedback() {
        return disable_feedback;
    }

    public void setDisable_feedback(Boolean disable_feedback) {
        this.disable_feedback = disable_feedback;
    }

    public Boolean isEnable_other_teleconf() {
        return enable_other_teleconf;
    }

    public void setEnable_other_teleconf(Boolean enable_other_teleconf) {
        this.enable_other_teleconf = enable_other_teleconf;
    }

    public Boolean isEnable_cmr() {
        return enable_cmr;
    }

    public void setEnable_cmr(Boolean enable_cmr) {
        this.enable_cmr = enable_cmr;
    }

    public Boolean isEnable_camera_control() {
        return enable_camera_control;
    }

    public void setEnable_camera_control(Boolean enable_camera_control) {
        this.enable_camera_control = enable_camera_control;
    }

    public Boolean isEnable_automic_recording_cloud() {
        return enable_automic_recording_cloud;
    }

    public void setEnable_automic_recording_cloud(Boolean enable_automic_recording_cloud) {
        this.enable_automic_recording_cloud = enable_automic_recording_cloud;
    }

    public Boolean isDisable_private_chat() {
        return disable_private_chat;
    }

    public void setDisable_private_chat(Boolean disable_private_chat) {
        this.disable_private_chat = disable_private_chat;
    }

    public Boolean isDisable_host_unmute_self_muted_attendee() {
        return disable_host_unmute_self_muted_attendee;
    }

    public void setDisable_host_unmute_self_muted_attendee(Boolean disable_host_unmute_self_muted_attendee) {
        this.disable_host_unmute_self_muted_attendee = disable_host_unmute_self_muted_attendee;
    }

    public Boolean isEnable_pac() {
        return enable_pac;
    }

    public void setEnable_pac(Boolean enable_pac) {
        this.enable_pac = enable_pac;
    }

    public Boolean isEnable_bo() {
        return enable_bo;
    }

    public void setEnable_bo(Boolean enable_bo) {
        this.enable_bo = enable_bo;
    }

    public Boolean isEnable_webinar_practice() {
        return enable_webinar_practice;
    }

    public void setEnable_webinar_practice(Boolean enable_webinar_practice) {
        this.enable_webinar_practice = enable_webinar_practice;
    }

    public Boolean isEnable_enter_exit_chime() {
        return enable_enter_exit_chime;
    }

    public void setEnable_enter_exit_chime(Boolean enable_enter_exit_chime) {
        this.enable_enter_exit_chime = enable_enter_exit_chime;
    }

    public Boolean isEnable_enter_exit_chime_host_only() {
        return enable_enter_exit_chime_host_only;
    }

    public void setEnable_enter_exit_chime_host_only(Boolean enable_enter_exit_chime_host_only) {
        this.enable_enter_exit_chime_host_only = enable_enter_exit_chime_host_only;
    }

    public Boolean isUse_pac_1() {
        return use_pac_1;
    }

    public void setUse_pac_1(Boolean use_pac_1) {
        this.use_pac_1 = use_pac_1;
    }

    public Boolean isUse_pac_2() {
        return use_pac_2;
    }

    public void setUse_pac_2(Boolean use_pac_2) {
        this.use_pac_2 = use_pac_2;
    }

    /**
     * Independent of isScreen_share; for example, both may return true at once because neither
     * setter touches the other field.
     */
    public Boolean isDisable_screen_share() {
        return disable_screen_share;
    }

    public void setDisable_screen_share(Boolean disable_screen_share) {
        this.disable_screen_share = disable_screen_share;
    }

    public Boolean isDisable_remote_control() {
        return disable_remote_control;
    }

    public void setDisable_remote_control(Boolean disable_remote_control) {
        this.disable_remote_control = disable_remote_control;
    }

    public Boolean isDisable_local_recording() {
        return disable_local_recording;
    }

    public void setDisable_local_recording(Boolean disable_local_recording) {
        this.disable_local_recording = disable_local_recording;
    }

    public Boolean isDual_camera_support() {
        return dual_camera_support;
    }

    public void setDual_camera_support(Boolean dual_camera_support) {
        this.dual_camera_support = dual_camera_support;
    }

    public Boolean isEnable_support_session() {
        return enable_support_session;
    }

    public void setEnable_support_session(Boolean enable_support_session) {
        this.enable_support_session = enable_support_session;
    }

    public Boolean isEnable_file_transfer() {
        return enable_file_transfer;
    }

    public void setEnable_file_transfer(Boolean enable_file_transfer) {
        this.enable_file_transfer = enable_file_transfer;
    }

    public Boolean isEnable_watermark() {
        return enable_watermark;
    }

    public void setEnable_watermark(Boolean enable_watermark) {
        this.enable_watermark = enable_watermark;
    }

    public Boolean isEnable_cohost() {
        return enable_cohost;
    }

    public void setEnable_cohost(Boolean enable_cohost) {
        this.enable_cohost = enable_cohost;
    }

    public Boolean isEnd_meeting_when_host_drop() {
        return end_meeting_when_host_drop;
    }

    public void setEnd_meeting_when_host_drop(Boolean end_meeting_when_host_drop) {
        this.end_meeting_when_host_drop = end_meeting_when_host_drop;
    }

    public Boolean isEnabled_join_meeting_enforce_login() {
        return enabled_join_meeting_enforce_login;
    }

    public void setEnabled_join_meeting_enforce_login(Boolean enabled_join_meeting_enforce_login) {
        this.enabled_join_meeting_enforce_login = enabled_join_meeting_enforce_login;
    }

    /**
     * The getter name carries the field's double underscore, so a lookup by the single-underscore
     * spelling finds no such method.
     */
    public Boolean isEnabled_join__meeting_enforce_login_same_account() {
        return enabled_join__meeting_enforce_login_same_account;
    }

    public void setEnabled_join__meeting_enforce_login_same_account(Boolean enabled_join__meeting_enforce_login_same_account) {
        this.enabled_join__meeting_enforce_login_same_account = enabled_join__meeting_enforce_login_same_account;
    }

    public Boolean isEnable_closed_caption() {
        return enable_closed_caption;
    }

    public void setEnable_closed_caption(Boolean enable_closed_caption) {
        this.enable_closed_caption = enable_closed_caption;
    }

    public Boolean isEnable_pstn_password_protection() {
        return enable_pstn_password_protection;
    }

    public void setEnable_pstn_password_protection(Boolean enable_pstn_password_protection) {
        this.enable_pstn_password_protection = enable_pstn_password_protection;
    }

    public Boolean isDisable_peer_to_peer() {
        return disable_peer_to_peer;
    }

    public void setDisable_peer_to_peer(Boolean disable_peer_to_peer) {
        this.disable_peer_to_peer = disable_peer_to_peer;
    }

    /**
     * Last accessor pair in the class; like every other flag, it returns null until setAgenda has
     * been called.
     */
    public Boolean isAgenda() {
        return agenda;
    }

    public void setAgenda(Boolean agenda) {
        this.agenda = agenda;
    }
}
