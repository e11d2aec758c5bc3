/*
 * Implements menu management over MenuDao. A save inserts a new menu or merges into an existing
 * one, and a delete cascades through descendants. Listing builds nested children, and per-user
 * lists are expanded with missing ancestors into a tree rooted at GROUP_MENU. Reordering shifts
 * siblings under one parent before it writes the moved menu's new number. The two row-move methods
 * run in transactions, so the shift and the write commit together.
 */
package com.belvefen.pd.elearning.basic.roleauth.menu.service.impl;

import com.belvefen.pd.elearning.basic.roleauth.menu.dao.MenuDao;
import com.belvefen.pd.elearning.basic.roleauth.menu.service.Menu;
import com.belvefen.pd.elearning.basic.roleauth.menu.service.MenuOperation;
import com.belvefen.pd.elearning.basic.roleauth.menu.service.MenuOperationQuery;
import com.belvefen.pd.elearning.basic.roleauth.menu.service.MenuQuery;
import com.belvefen.pd.elearning.basic.roleauth.menu.service.MenuService;
import com.belvefen.pd.elearning.basic.roleauth.role.web.model.MenuOperationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MenuServiceImpl implements MenuService {

	@Autowired
	private MenuDao menuDao;

	@Override
	public void saveMenu(Menu menu) {
		// A non-empty id that matches a stored menu turns the save into an update. Every property
		// except menuID is copied onto the stored row, so null fields in the incoming menu
		// overwrite stored values.
		if (menu.getMenuID() != null && !"".equals(menu.getMenuID())) {
			Menu dbMenu = getMenuByMenuId(menu.getMenuID());
			if (dbMenu != null) {
				BeanUtils.copyProperties(menu, dbMenu, "menuID");
				menuDao.updateMenu(dbMenu);
				return;
			}
		}
		// New menus are always shown, and they default to type 1 when no type is given.
		menu.setIsShow(1);
		if (menu.getMenuType() == null) {
			menu.setMenuType(1);
		}
		menuDao.saveMenu(menu);
	
	}

	@Override
	public void deleteMenu(String[] menuIDs) {
		// Descendants are handled before the menu itself. A type 2 menu is not deleted but
		// detached by setting its parent to NOT_GROUP_MENU, and the cascade does the same at every
		// depth.
		for (String menuId : menuIDs) {
			deleteMenuChildren(menuId);

			Menu menu = menuDao.getMenuByMenuId(menuId);
			if (menu.getMenuType().intValue() == 2) {
				menu.setParentMenuId("NOT_GROUP_MENU");
				menuDao.updateMenu(menu);
			} else {
				menuDao.deleteMenu(new String[] { menu.getMenuID() });
			}
		}
	}

	/**
	 * Depth-first: each child's own subtree is handled before the child is deleted or detached, so
	 * no branch is skipped by removing its parent first.
	 */
	private void deleteMenuChildren(String menuId) {
		MenuQuery query = new MenuQuery();
		query.setSearchParentMenuId(menuId);
		List<Menu> menuList = menuDao.listMenu(query);
		for (Menu menu : menuList) {
			deleteMenuChildren(menu.getMenuID());

			if (menu.getMenuType().intValue() == 2) {
				menu.setParentMenuId("NOT_GROUP_MENU");
				menuDao.updateMenu(menu);
			} else {
				menuDao.deleteMenu(new String[] { menu.getMenuID() });
			}
		}
	}

	@Override
	public void updateMenu(Menu menu) {
		menuDao.updateMenu(menu);
	}

	@Override
	public Menu getMenuByMenuId(String menuID) {
		return menuDao.getMenuByMenuId(menuID);
	}

	@Override
	public Menu getMenuByMenuCode(String menuCode) {
		return menuDao.getMenuByMenuCode(menuCode);
	}

	@Override
	public List<Menu> listMenu(MenuQuery query) {
		List<Menu> list = menuDao.listMenu(query);
		if (!list.isEmpty()) {
			for (Menu menu : list) {
				// The title mirrors the name, and children are loaded recursively, so every
				// matched menu carries its full subtree.
				menu.setTitle(menu.getMenuName());
				menu.setChildren(listMenuChildrenList(menu.getMenuID()));
			}
		}
		return list;
	}

	private List<Menu> listMenuChildrenList(String menuId) {
		MenuQuery query = new MenuQuery();
		// Child lookups pass a page size of -1 instead of the caller's paging, and they filter
		// only by parent id.
		query.setPageSize(-1);
		query.setSearchParentMenuId(menuId);
		List<Menu> list = menuDao.listMenu(query);
		if (!list.isEmpty()) {
			for (Menu menu : list) {
				menu.setTitle(menu.getMenuName());
				menu.setChildren(listMenuChildrenList(menu.getMenuID()));
			}
		}
		return list;
	}

	@Override
	public void saveMenuOperation(MenuOperation menu) {
		menuDao.saveMenuOperation(menu);
	}

	@Override
	public int deleteMenuOperation(String[] operationIDs) {
		return menuDao.deleteMenuOperation(operationIDs);
	}

	@Override
	public void updateMenuOperation(MenuOperation menu) {
		menuDao.updateMenuOperation(menu);
	}

	@Override
	public MenuOperation getMenuOperationByOperationId(String operationID) {
		return menuDao.getMenuOperationByOperationId(operationID);
	}

	@Override
	public List<MenuOperation> listMenuOperation(MenuOperationQuery query) {
		return menuDao.listMenuOperation(query);
	}

	@Override
	public void updateMenuOrderNum(String menuID, Integer targetOrderNum) {
		Menu menu = menuDao.getMenuByMenuId(menuID);
		if (menu != null) {
			// Example: a menu at 5 moved to 2 calls the incrementing update with (2, 5, parent).
			// Moved to 7, it calls the diminishing update with (5, 7, parent). Equal numbers take
			// the diminishing branch with (5, 5).
			if (menu.getOrderNum().intValue() > targetOrderNum.intValue())
				// orderNum 增大
				menuDao.updateIncrementingOrderNum(targetOrderNum, menu.getOrderNum(), menu.getParentMenuId());
			else
				// orderNum 减小
				menuDao.updateDiminishingOrderNum(menu.getOrderNum(), targetOrderNum, menu.getParentMenuId());

			// The menu is written after the sibling shift, so its stored number ends as the target
			// whatever rows the range update touched.
			menu.setOrderNum(targetOrderNum);
			menuDao.updateMenu(menu);
		}
	}

	@Override
	public int updateIncrementingOrderNum(Integer orderNum, Integer bigOrderNum, String parentMenuId) {
		return menuDao.updateIncrementingOrderNum(orderNum, bigOrderNum, parentMenuId);
	}

	@Override
	public int updateDiminishingOrderNum(Integer orderNum, Integer bigOrderNum, String parentMenuId) {
		return menuDao.updateDiminishingOrderNum(orderNum, bigOrderNum, parentMenuId);
	}

	@Override
	public List<Menu> findMyMenuList(String userId) {
		// 所有的菜单列表
		List<Menu> listMenu = menuDao.listAllMenu();
		// 获取该用户的所有菜单权限
		List<Menu> myMenuList = menuDao.findMyMenuList(userId);

		return handleMenuTree(listMenu, myMenuList);
	}

	// 补齐上级菜单并组装成菜单树
	private List<Menu> handleMenuTree(List<Menu> allMenuList, List<Menu> myMenuList) {
		// An insertion-ordered map keyed by menu id removes duplicates and collects the granted
		// menus plus their ancestors before the tree is built.
		Map<String, Menu> myMenuMap = new LinkedHashMap<String, Menu>();
		for (Menu myMenu : myMenuList) {
			myMenuMap.put(myMenu.getMenuID(), myMenu);
			// The ancestor walk runs only when the direct parent is not yet collected; menus whose
			// parent is already present skip it.
			if (!myMenuMap.containsKey(myMenu.getParentMenuId())) {
				setMyMenuList(myMenuMap, allMenuList, myMenu.getParentMenuId());
			}
		}

		List<Menu> myMenuTree = new ArrayList<Menu>();
		setMyMenuTree(myMenuTree, myMenuMap, "GROUP_MENU");

		return myMenuTree;
	}

	/**
	 * Builds the children of menuId from the collected map. Example: with A (parent GROUP_MENU)
	 * and B (parent A), the root call first fills A's children with B and then adds A. Each level
	 * is sorted by orderNum ascending.
	 */
	private void setMyMenuTree(List<Menu> myMenuTree, Map<String, Menu> myMenuMap, String menuId) {
		for (String mId : myMenuMap.keySet()) {
			Menu menu = myMenuMap.get(mId);
			if (menu.getParentMenuId().equals(menuId)) {
				setMyMenuTree(menu.getChildren(), myMenuMap, menu.getMenuID());
				myMenuTree.add(menu);
			}
		}
		// sort
		myMenuTree.sort((o1, o2) -> o1.getOrderNum() - o2.getOrderNum());
	}

	/**
	 * Walks up from menuID. It adds the matching menu from the full list, then recurses on that
	 * menu's parent until it reaches GROUP_MENU.
	 */
	private void setMyMenuList(Map<String, Menu> myMenuMap, List<Menu> mlist, String menuID) {
		for (Menu _m : mlist) {
			if (menuID.equals(_m.getMenuID())) {
				myMenuMap.put(menuID, _m);
				break;
			}
		}

		if (!"GROUP_MENU".equals(menuID)) {
			setMyMenuList(myMenuMap, mlist, myMenuMap.get(menuID).getParentMenuId());
		}
	}

	@Override
	public List<Menu> listMenuByPage(MenuQuery query) {
		return menuDao.listMenuByPage(query);
	}

	@Override
	public List<Menu> listMenuByParentID(MenuQuery query) {
		return menuDao.listMenuByParentID(query);
	}

	@Override
	public List<Menu> listMenuWithNoGroup(String menuGroup, String menuName) {
		List<Menu> listMenuWithNoGroup = menuDao.listMenuWithNoGroup(menuGroup, menuName);
		for (Menu menu : listMenuWithNoGroup) {
			menu.setTitle(menu.getMenuName());
		}

		return listMenuWithNoGroup;
	}

	@Override
	public List<String> listMenuGroup() {
		return menuDao.listMenuGroup();
	}

	@Override
	public List<String> listMenuGroupByName(String menuName) {
		return menuDao.listMenuGroupByName(menuName);
	}

	@Override
	public List<MenuOperationModel> listMenuOperationModel(MenuOperationQuery query) {
		return menuDao.listMenuOperationModel(query);
	}

	@Override
	@Transactional
	public void moveToRow(String parentID, int targetRow, String sourceID) {
		// The id lookup and the reorder both run inside this method's transaction.
		String id = menuDao.getIdByRow(parentID, targetRow);
		moveToRow(parentID, id, sourceID);
	}

	/**
	 * 数据库中最小的orderNum：1，1 2 3 4 5 6 7 （原 位置号） 1 3 4 5 6 2 7 （移动 id为2的记录到 id为4的位置）
	 * 
	 * 2 3 4 5 1 6 7 （移动 id为1的记录到 id为5的位置）
	 */
	@Override
	@Transactional
	public void moveToRow(String parentID, String targetID, String sourceID) {
		// Moving a menu onto itself changes nothing.
		if(targetID.equals(sourceID))
			return;
		Integer tn = menuDao.getOrderNum(targetID);
		Integer sn = menuDao.getOrderNum(sourceID);

		// Example: with the target at 4 and the source at 2, rows from 5 are shifted with -1 as
		// the upper bound and the source is set to 5. With the target at 2 and the source at 5,
		// rows 2 to 5 are shifted and the source is set to 2. Equal numbers change nothing.
		if (tn > sn) {
			menuDao.increaseOrderNum(parentID, tn + 1, -1);
			menuDao.updateOrderNum(sourceID, tn + 1);
		} else if (tn < sn) {
			menuDao.increaseOrderNum(parentID, tn, sn);
			menuDao.updateOrderNum(sourceID, tn);
		}
	}

}
