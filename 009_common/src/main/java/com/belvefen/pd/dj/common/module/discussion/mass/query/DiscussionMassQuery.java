/*
 * Registers a query builder, selected by the code listDiscussionMass, that reads rows of the
 * DISCUSSION_MASS table filtered by equality on five columns and ordered by columns the request
 * chooses. Each condition ties a column to a parameter key from DiscussionMass, and each sort
 * mapping ties a column to a parameter name ending in Sort.
 */
package com.belvefen.pd.dj.common.module.discussion.mass.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.pd.dj.common.module.discussion.mass.service.DiscussionMass;
import com.belvefen.pd.dj.common.module.discussion.mass.service.DiscussionMassService;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 群众意见查询组件
 */
@Component
public class DiscussionMassQuery implements QueryCreator {

    @Override
    public String queryCode() {
        return "listDiscussionMass";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> params, BeanDefDepository beanDefDepository) {
        
        // The entity definition comes from DiscussionMassService.TABLE_CODE; in the chain below,
        // the NAME column is matched against the userName key rather than name, and a parameter
        // such as userNameSort selects ordering on NAME.
        SelectBuilder sqlBuilder = new SelectBuilder(beanDefDepository.getEntityDef(DiscussionMassService.TABLE_CODE),params);

        //eqCondition,如果封装成condition语句为 A=@A@,需要传递的参数类型为Object,String同样,如果param字段与DB不一致,则condition语句需要额外指定DBPram字段
        sqlBuilder.where()

                //群众意见ID
                .and("DISCUSSION_MASS_ID", ConditionBuilder.ConditionType.EQUALS,DiscussionMass.DISCUSSION_MASS_ID)

                //群众ID
                .and("USER_ID",ConditionBuilder.ConditionType.EQUALS,DiscussionMass.USER_ID)

                //群众名称
                .and("NAME",ConditionBuilder.ConditionType.EQUALS,DiscussionMass.USER_NAME)

                //顺序
                .and("ORDER_NUM",ConditionBuilder.ConditionType.EQUALS,DiscussionMass.ORDER_NUM)

                //民主评议ID
                .and("DISCUSSION_ID",ConditionBuilder.ConditionType.EQUALS,DiscussionMass.DISCUSSION_ID)

                .orderByDynamic()
                .mapping("DISCUSSION_MASS_ID","discussionMassIdSort")
                .mapping("USER_ID","userIdSort")
                .mapping("NAME","userNameSort")
                .mapping("ORDER_NUM","orderNumSort")
                .mapping("DISCUSSION_ID","discussionIdSort");

        // build turns the configured table, conditions and sort mappings into the QuerySupport
        // handed back to the caller.
        return sqlBuilder.build();
    }

}
