/*
 * Declares the MyBatis mapper for menus and their operations. Each method is bound by name to an
 * SQL statement, and the @Param names are how those statements refer to their arguments.
 * MenuServiceImpl is the caller. It builds menu trees from listMenu, listAllMenu and
 * findMyMenuList, and it reorders siblings under one parent through the order-number methods,
 * which are keyed by parent id and orderNum.
 */
package com.belvefen.pd.elearning.basic.roleauth.menu.dao;

import com.belvefen.pd.elearning.basic.roleauth.menu.service.Menu;
import com.belvefen.pd.elearning.basic.roleauth.menu.service.MenuOperation;
import com.belvefen.pd.elearning.basic.roleauth.menu.service.MenuOperationQuery;
import com.belvefen.pd.elearning.basic.roleauth.menu.service.MenuQuery;
import com.belvefen.pd.elearning.basic.roleauth.role.web.model.MenuOperationModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MenuDao {

	
	
	public void saveMenu(Menu menu);
	public int deleteMenu(@Param("menuIDs")String[] menuIDs);
	/**
	 * The service calls this when a menu moves to a smaller order number, passing the target
	 * number first and the menu's current number as bigOrderNum.
	 */
	public int updateIncrementingOrderNum(@Param("orderNum")Integer orderNum,@Param("bigOrderNum")Integer bigOrderNum,
			@Param("parentMenuId")String parentMenuId);
	/**
	 * The service calls this when a menu moves to a larger or equal number, passing the current
	 * number first and the target as bigOrderNum.
	 */
	public int updateDiminishingOrderNum(@Param("orderNum")Integer orderNum,@Param("bigOrderNum")Integer bigOrderNum,
			@Param("parentMenuId")String parentMenuId);
	public void updateMenu(Menu menu);
	public Menu getMenuByMenuId(@Param("menuID")String menuID);
	public Menu getMenuByMenuCode(@Param("menuCode")String menuCode);
	public List<Menu> listMenu(@Param("query")MenuQuery query);
	public List<Menu> listMenuByPage(@Param("query")MenuQuery query);
	public void saveMenuOperation(MenuOperation menu);
	public int deleteMenuOperation(@Param("operationIDs")String[] operationIDs);
	public void updateMenuOperation(MenuOperation menu);
	public MenuOperation getMenuOperationByOperationId(@Param("operationID")String operationID);
	public List<MenuOperation> listMenuOperation(@Param("query")MenuOperationQuery query);
	public List<MenuOperationModel> listMenuOperationModel(@Param("query")MenuOperationQuery query);
	public List<Menu> findMyMenuList(String userId);
	public List<Menu> listAllMenu();
	public List<Menu> listMenuByParentID(@Param("query")MenuQuery query);
	public List<Menu> listMenuWithNoGroup(@Param("menuGroup")String menuGroup,@Param("menuName")String menuName);
	public List<String> listMenuGroup();
	public List<String> listMenuGroupByName(@Param("menuName")String menuName);
	
	public List<Integer> findOrderNum(@Param("parentID") String parentID,@Param("idx")Integer idx);//根据父亲获取子节点的排序号
	/**
	 * This is the three-argument overload; the service's move logic uses the two-argument
	 * updateOrderNum below, which is keyed by id alone.
	 */
	public void updateOrderNum(@Param("parentID") String parentID,@Param("id")String id,@Param("orderNum")Integer orderNum);
	public void updateAllAfterOrderNum(@Param("parentID") String parentID,@Param("orderNum")Integer orderNum);
	public Menu resOrderNumMax();
	public Integer getOrderNum(@Param("id")String menuID);
	
	/**
	 * 更新排序号
	 * @param parentID
	 * @param from 增大的开始行
	 * @param to 增大的结束行
	 */
	void increaseOrderNum(@Param("parentID")String parentID,@Param("from")int from,@Param("to")int to);

	/**
	 * 更新排序号
	 * @param id
	 * @param orderNum
	 */
	void updateOrderNum(@Param("id")String id,@Param("orderNum")int orderNum);
	
	Integer getMaxOrderNum(@Param("parentID") String parentID);
	
	/**
	 * Maps a row position under a parent to a menu id, so moveToRow can take a row instead of a
	 * target id.
	 */
	String getIdByRow(@Param("parentID") String parentID,@Param("row")Integer row);

}
