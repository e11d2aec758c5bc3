/*
 * Builds MySQL select statements that return one flattened row per party member, joining the
 * member table with user, latest history, organization-user and organization data. Each row also
 * gets an is_enabled flag, a combined modify_time and an MD5 fingerprint. Both public methods
 * start from the same constant template and put a different filter in its where placeholder: a
 * modulo partition filter for a full initial load, or a modify-time filter for incremental loads.
 * The constant strings are never altered, and each call builds and returns a new string, so calls
 * can come in any order.
 */
package com.belvefen.pd.dj.syncentity.core.query.sqltemplate;

import com.belvefen.pd.dj.syncentity.core.query.sqltemplate.impl.EntitySqlTemplateImpl;

import org.springframework.stereotype.Component;

/**
 * Each row's modify_time is the latest of the member, user and organization-user modify times.
 * Each null is first replaced by from_unixtime(0), because MySQL greatest returns NULL when any
 * argument is NULL. So with only user1.modify_time set, the result is that value, and with all
 * three null it is the epoch. is_enabled is '1' only when the archive state is '1' or '2',
 * user_state is '1', org_category is the single listed category and org_state is 1. A missing
 * joined row makes the test not true, giving '0'.
 */
@Component
public class PartyMemberSqlTemplateImpl implements EntitySqlTemplateImpl {
    /**
     * The outer select (around the joins aliased a) emits the columns plus encode_md5, an MD5 over
     * labelled name/value pairs in a fixed order. Each value sits in ifnull(...,'') because MySQL
     * concat returns NULL when any argument is NULL, which would null the whole hash. Dates pass
     * through date_format so the hashed text has one layout. sync_code, modify_time and DATA_PATH
     * are left out of the hash, and DATA_PATH is output as '' rather than the joined
     * org.data_path. Both methods here leave ${to_char} and ${to_char_end} around md5 in place.
     */
    private static final String PARTY_MEMBER_SQL_TEMPLATE =
            " select " +
                    "   user_id                ,"+
                    "   user_name              ,"+
                    "   gender                 ,"+
                    "   birthday               ,"+
                    "   phone                  ,"+
                    "   email                  ,"+
                    "   user_code              ,"+
                    "   id_type                ,"+
                    "   id_card_num            ,"+
                    "   political              ,"+
                    "   marital_state          ,"+
                    "   nationality            ,"+
                    "   nation                 ,"+
                    "   native_place           ,"+
                    "   user_type              ,"+
                    "   user_state             ,"+
                    "   create_date            ,"+
                    "   create_user_id         ,"+
                    "   create_user_name       ,"+
                    "   last_modify_date       ,"+
                    "   used_name              ,"+
                    "   photo                  ,"+
                    "   education              ,"+
                    "   job_date               ,"+
                    "   telphone               ,"+
                    "   family_addr            ,"+
                    "   archive_management_dept,"+
                    "   dep_name               ,"+
                    "   work_post              ,"+
                    "   hr_duty                ,"+
                    "   in_dept_date           ,"+
                    "   foreign_name           ,"+
                    "   passport_num           ,"+
                    "   pre_passport_num       ,"+
                    "   title                  ,"+
                    "   farmer_code            ,"+
                    "   front_work_condition   ,"+
                    "   new_social_condition   ,"+
                    "   profession             ,"+
                    "   post_state             ,"+
                    "   pinyin                 ,"+
                    "   degree                 ,"+
                    "   professional_level     ,"+
                    "   professional_duty      ,"+
                    "   now_location           ,"+
                    "   education_category     ,"+
                    "   highest_professional   ,"+
                    "   user_category_code     ,"+
                    "   user_status_code       ,"+
                    "   domicile               ,"+
                    "   join_party_date        ,"+
                    "   full_party_date        ,"+
                    "   party_archive_state    ,"+
                    "   is_losted_party_member ,"+
                    "   losted_line_date       ,"+
                    "   out_float_dir          ,"+
                    "   out_float_complement   ,"+
                    "   party_fee_standard     ,"+
                    "   month_pay_fee          ,"+
                    "   org_id                 ,"+
                    "   ''   AS DATA_PATH      ,"+
                    "   out_category           ,"+
                    "   out_type               ,"+
                    "   out_time               ," +
                    "   sync_code              ," +
                    "   modify_time             ," +
                    "   is_enabled             ," +
                    "   ${to_char}md5(concat(" +
                    "       'user_id',ifnull(user_id,'')," +
                    "       'user_name',ifnull(user_name,'')," +
                    "       'gender',ifnull(gender,'')," +
                    "       'birthday',ifnull(date_format(birthday,'%Y-%m-%d %H:%i:%s'),'')," +
                    "       'phone',ifnull(phone,'')," +
                    "       'email',ifnull(email,'')," +
                    "       'user_code',ifnull(user_code,'')," +
                    "       'id_type',ifnull(id_type,'')," +
                    "       'id_card_num',ifnull(id_card_num,'')," +
                    "       'political',ifnull(political,'')," +
                    "       'marital_state',ifnull(marital_state,'')," +
                    "       'nationality',ifnull(nationality,'')," +
                    "       'nation',ifnull(nation,'')," +
                    "       'native_place',ifnull(native_place,'')," +
                    "       'user_type',ifnull(user_type,'')," +
                    "       'user_state',ifnull(user_state,'')," +
                    "       'create_date',ifnull(date_format(create_date,'%Y-%m-%d %H:%i:%s'),'')," +
                    "       'create_user_id',ifnull(create_user_id,'')," +
                    "       'create_user_name',ifnull(create_user_name,'')," +
                    "       'last_modify_date',ifnull(date_format(last_modify_date,'%Y-%m-%d %H:%i:%s'),'')," +
                    "       'used_name',ifnull(used_name,'')," +
                    "       'photo',ifnull(photo,'')," +
                    "       'education',ifnull(education,'')," +
                    "       'job_date',ifnull(date_format(job_date,'%Y-%m-%d %H:%i:%s'),'')," +
                    "       'telphone',ifnull(telphone,'')," +
                    "       'family_addr',ifnull(family_addr,'')," +
                    "       'archive_management_dept',ifnull(archive_management_dept,'')," +
                    "       'dep_name',ifnull(dep_name,'')," +
                    "       'work_post',ifnull(work_post,'')," +
                    "       'hr_duty',ifnull(hr_duty,'')," +
                    "       'in_dept_date',ifnull(date_format(in_dept_date,'%Y-%m-%d %H:%i:%s'),'')," +
                    "       'foreign_name',ifnull(foreign_name,'')," +
                    "       'passport_num',ifnull(passport_num,'')," +
                    "       'pre_passport_num',ifnull(pre_passport_num,'')," +
                    "       'title',ifnull(title,'')," +
                    "       'farmer_code',ifnull(farmer_code,'')," +
                    "       'front_work_condition',ifnull(front_work_condition,'')," +
                    "       'new_social_condition',ifnull(new_social_condition,'')," +
                    "       'profession',ifnull(profession,'')," +
                    "       'post_state',ifnull(post_state,'')," +
                    "       'pinyin',ifnull(pinyin,'')," +
                    "       'degree',ifnull(degree,'')," +
                    "       'professional_level',ifnull(professional_level,'')," +
                    "       'professional_duty',ifnull(professional_duty,'')," +
                    "       'now_location',ifnull(now_location,'')," +
                    "       'education_category',ifnull(education_category,'')," +
                    "       'highest_professional',ifnull(highest_professional,'')," +
                    "       'user_category_code',ifnull(user_category_code,'')," +
                    "       'user_status_code',ifnull(user_status_code,'')," +
                    "       'domicile',ifnull(domicile,'')," +
                    "       'join_party_date',ifnull(date_format(join_party_date,'%Y-%m-%d %H:%i:%s'),'')," +
                    "       'full_party_date',ifnull(date_format(full_party_date,'%Y-%m-%d %H:%i:%s'),'')," +
                    "       'party_archive_state',ifnull(party_archive_state,'')," +
                    "       'is_losted_party_member',ifnull(is_losted_party_member,'')," +
                    "       'losted_line_date',ifnull(date_format(losted_line_date,'%Y-%m-%d %H:%i:%s'),'')," +
                    "       'out_float_dir',ifnull(out_float_dir,'')," +
                    "       'out_float_complement',ifnull(out_float_complement,'')," +
                    "       'party_fee_standard',ifnull(party_fee_standard,'')," +
                    "       'month_pay_fee',ifnull(month_pay_fee,'')," +
                    "       'org_id',ifnull(org_id,'')," +
                    "       'out_category',ifnull(out_category,'')," +
                    "       'out_type',ifnull(out_type,'')," +
                    "       'out_time',ifnull(date_format(out_time,'%Y-%m-%d %H:%i:%s'),'')," +
                    "       'is_enabled',ifnull(is_enabled,'')" +
                    "   ))${to_char_end} as encode_md5" +
                    "   from(" +
                    "       select" +
                    "       party.user_id                           as user_id                ," +
                    "       user1.user_name                         as user_name              ," +
                    "       user1.gender                            as gender                 ," +
                    "       user1.birthday                          as birthday               ," +
                    "       user1.phone                             as phone                  ," +
                    "       user1.email                             as email                  ," +
                    "       user1.user_code                         as user_code              ," +
                    "       user1.id_type                           as id_type                ," +
                    "       user1.id_card_num                       as id_card_num            ," +
                    "       user1.political                         as political              ," +
                    "       user1.marital_state                     as marital_state          ," +
                    "       user1.nationality                       as nationality            ," +
                    "       user1.nation                            as nation                 ," +
                    "       user1.native_place                      as native_place           ," +
                    "       user1.user_type                         as user_type              ," +
                    "       user1.user_state                        as user_state             ," +
                    "       user1.create_date                       as create_date            ," +
                    "       user1.create_user_id                    as create_user_id         ," +
                    "       user1.create_user_name                  as create_user_name       ," +
                    "       user1.last_modify_date                  as last_modify_date       ," +
                    "       user1.used_name                         as used_name              ," +
                    "       user1.photo                             as photo                  ," +
                    "       user1.education                         as education              ," +
                    "       user1.job_date                          as job_date               ," +
                    "       user1.telphone                          as telphone               ," +
                    "       user1.family_addr                       as family_addr            ," +
                    "       user1.archive_management_dept           as archive_management_dept," +
                    "       user1.dep_name                          as dep_name               ," +
                    "       user1.work_post                         as work_post              ," +
                    "       user1.hr_duty                           as hr_duty                ," +
                    "       user1.in_dept_date                      as in_dept_date           ," +
                    "       user1.foreign_name                      as foreign_name           ," +
                    "       user1.passport_num                      as passport_num           ," +
                    "       user1.pre_passport_num                  as pre_passport_num       ," +
                    "       user1.title                             as title                  ," +
                    "       user1.farmer_code                       as farmer_code            ," +
                    "       user1.front_work_condition              as front_work_condition   ," +
                    "       user1.new_social_condition              as new_social_condition   ," +
                    "       user1.profession                        as profession             ," +
                    "       party.post_state                        as post_state             ," +
                    "       user1.pinyin                            as pinyin                 ," +
                    "       user1.degree                            as degree                 ," +
                    "       user1.professional_level                as professional_level     ," +
                    "       user1.professional_duty                 as professional_duty      ," +
                    "       user1.now_location                      as now_location           ," +
                    "       user1.education_category                as education_category     ," +
                    "       user1.highest_professional              as highest_professional   ," +
                    "       user1.user_category_code                as user_category_code     ," +
                    "       user1.user_status_code                  as user_status_code       ," +
                    "       user1.domicile                          as domicile               ," +
                    "       party.join_party_date                   as join_party_date        ," +
                    "       party.full_party_date                   as full_party_date        ," +
                    "       party.party_archive_state               as party_archive_state    ," +
                    "       party.is_losted_party_member            as is_losted_party_member ," +
                    "       party.losted_line_date                  as losted_line_date       ," +
                    "       party.out_float_dir                     as out_float_dir          ," +
                    "       party.out_float_complement              as out_float_complement   ," +
                    "       party.party_fee_standard                as party_fee_standard     ," +
                    "       party.month_pay_fee                     as month_pay_fee          ," +
                    "       org_user.org_id                         as org_id                 ," +
                    "       org.data_path                           as data_path              ," +
                    "       party_user.out_category                 as out_category           ," +
                    "       party_user.out_type                     as out_type               ," +
                    "       party_user.out_time                     as out_time               ," +
                    "       'Synced'                                as sync_code              ," +
                    "       greatest(" +
                    "           (case when party.modify_time is not null then party.modify_time else from_unixtime(0) end)," +
                    "           (case when user1.modify_time is not null then user1.modify_time else from_unixtime(0) end)," +
                    "           (case when org_user.modify_time is not null then org_user.modify_time else from_unixtime(0) end)" +
                    "           )      as modify_time            ," +
                    "              (case when (" +
                    "                       (party.party_archive_state  in ('1', '2'))" +
                    "                        and (user1.user_state = '1')" +
                    "                       and (org.org_category in ('党支部'))" +
                    "                       and org.org_state= 1" +
                    "                   ) then '1' else '0' end" +
                    "           ) as is_enabled" +
                    "         from ( select * from k_party_member" +
                    "             where" +
                    "             ${where}" +
                    "             ) party" +
                    "           left join (select * from k_user) user1" +
                    "            on (party.user_id = user1.user_id)" +
                    "            left join ( select * from hi_party_user u where create_time = ( select max(create_time) from hi_party_user hi where hi.user_id = u.user_id ) ) party_user" +
                    "          on (party.user_id = party_user.user_id  )" +
                    "          left join (select * from k_organization_user where user_type = 1 ) org_user" +
                    "          on (party.user_id = org_user.user_id )" +
                    "         left join k_organization org" +
                    "          on org.org_id = org_user.org_id" +
                    "    ) a ;";
    /**
     * The filter goes inside the k_party_member subquery, so members are split into partitions
     * before any join runs. conv reads the last 10 characters as base 16 and mod takes the
     * remainder. With ${partitions}=4 and a suffix '000000000a', conv gives 10 and 10 mod 4 = 2,
     * so the row falls in partition 2. Remainders lie in 0 to partitions-1, so running partition 0
     * through partitions-1 reads each such member once. MySQL mod by 0 yields NULL, so partitions
     * = 0 selects nothing.
     */
    private static final String INIT_WHERE =
            // 按 party_member_id 末10位（十六进制）取模分区，分区号从0开始
            " mod(conv(right(party_member_id,10),16, 10),${partitions}) = ${partition} ";

    /**
     * Selects a member when any of the four source tables has a row for that user_id modified at
     * or after ${modifyTime}; union drops duplicate ids. Because the filter sits in the party
     * subquery, a change to user, history or organization-user data returns the whole joined
     * member row again, not just the changed table's columns. The outer row set is still
     * k_party_member, so a user_id found only in the other tables yields no row. The time is
     * compared as a quoted literal, so it must be text MySQL can compare with MODIFY_TIME.
     */
    private static final String INCREMENT_WHERE =
            "                user_id in(" +
                    "                  select user_id from  k_party_member WHERE MODIFY_TIME >= '${modifyTime}'" +
                    "                  union" +
                    "                   select user_id from  k_user WHERE MODIFY_TIME >= '${modifyTime}'" +
                    "                  union" +
                    "                   select user_id from  hi_party_user WHERE MODIFY_TIME >= '${modifyTime}'" +
                    "                  union" +
                    "                   select user_id from  k_organization_user WHERE MODIFY_TIME >= '${modifyTime}'" +
                    "          )  ";

    /**
     * Produces the full-load query for one slice. partition is expected in 0..partitions-1. A
     * negative value or one at or above partitions matches no remainder, so the query returns no
     * rows.
     */
    @Override
    public String getInitQuerySql(int partitions, int partition) {
        // The where placeholder must be swapped first, because the ${partitions} and ${partition}
        // tokens exist only inside INIT_WHERE; replacing them earlier would find nothing. If the
        // token from getPlaceholder() does not occur in the template, String.replace returns the
        // template unchanged.
        String initSql = PARTY_MEMBER_SQL_TEMPLATE
                .replace(getPlaceholder(), INIT_WHERE);
        // "${partition}" is not a substring of "${partitions}", since the closing brace sits in a
        // different place, so these two replacements don't interfere and their order doesn't
        // matter. For example, partitions=8 and partition=3 give
        // "mod(conv(right(party_member_id,10),16, 10),8) = 3".
        initSql = initSql.replace("${partitions}", String.valueOf(partitions));
        initSql = initSql.replace("${partition}", String.valueOf(partition));
        return initSql;
    }

    /**
     * Produces the incremental query for members touched since modifyTime. modifyTime is pasted
     * verbatim into all four ${modifyTime} spots, each inside single quotes. A null modifyTime
     * makes String.replace throw NullPointerException.
     */
    @Override
    public String getIncrementQuerySql(String modifyTime) {
        // Party rows drive the result through left joins, so a member with no matching user,
        // history or organization row still appears, with nulls in those columns. The history join
        // keeps only rows whose create_time equals that user's maximum. So two history rows that
        // share the maximum, or several k_organization_user rows with user_type 1, give the same
        // member more than one output row.
        String incrementQuerySql = PARTY_MEMBER_SQL_TEMPLATE
                .replace(getPlaceholder(), INCREMENT_WHERE);
        // This must follow the placeholder swap because ${modifyTime} appears only inside
        // INCREMENT_WHERE. One replace call changes all four occurrences.
        incrementQuerySql = incrementQuerySql.replace("${modifyTime}", modifyTime);
        return incrementQuerySql;
    }
}
