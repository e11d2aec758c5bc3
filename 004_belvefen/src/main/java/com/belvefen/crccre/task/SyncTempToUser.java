/*
 * Runs a full synchronisation of HR staff into the party member user table. sync first repeats the
 * HR data dump until it succeeds, then syncToUser runs. syncToUser builds a source list by
 * fetching party information for each HR user and a target list of active users. SyncObjectUtils
 * classifies the differences into add, update and delete records, which syncObjectService applies
 * in one call. The HR post map is rebuilt only after both steps finish, and compareValue decides
 * which field differences count as changes.
 */
package com.belvefen.crccre.task;

import com.belvefen.crccre.config.CrccreProperties;
import com.belvefen.crccre.orguser.bean.DwUser;
import com.belvefen.crccre.orguser.service.CrccOrgUserService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.module.hrdump.service.HrOrgPostService;
import com.belvefen.pd.dj.common.module.hrdump.service.HrUser;
import com.belvefen.pd.dj.common.module.hrdump.service.HrUserService;
import com.belvefen.pd.dj.common.module.partyorg.service.TempUserService;
import com.belvefen.pd.dj.common.module.partyuser.constant.UserEnum;
import com.belvefen.pd.dj.common.module.partyuser.service.User;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;
import com.belvefen.utils.BasicUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SyncTempToUser {
	@Autowired
	private DumpHRDataTask dumpHRDataTask;
	@Autowired
	private HrUserService hrUserService;
	@Autowired
	private UserService userService;
	@Autowired
	private CrccreProperties crccreProperties;
	@Autowired
	private CrccOrgUserService crccOrgUserService;
	@Autowired
	private SyncObjectService syncObjectService;
	@Autowired
	private TempUserService tempUserService;
	@Autowired
	private HrOrgPostService hrOrgPostService;
	
	/**
	 * Builds a User for one HR user from its party record, but only when the record's political
	 * status maps through the configured party member codes to a non-empty code; otherwise nothing
	 * is added. Any exception puts the HR user into exList so the caller can retry it. It is
	 * called from a parallel stream, so resultList must tolerate concurrent adds.
	 */
	private void getUserDWInfo(List<User> resultList, List<HrUser> exList,HrUser hrUser) {
		try {
			DwUser dwUser = crccOrgUserService.getDwUser(hrUser.getProviderId(),hrUser.getUserId());
			if(dwUser!=null&&dwUser.getPoliticalStatus()!=null) {
				String politicalCode = (String) crccreProperties.getPartyMemberPoliticalCodes()
						.get(dwUser.getPoliticalStatus());
				if(politicalCode!=null&&!politicalCode.equals("")) {
					User user = new User();
					BasicUtils.setUser(dwUser,user,hrUser.getProviderId(),politicalCode,hrUser.getName(),hrUser.getPosition());
					user.setUserId(hrUser.getUserId());
					// The contact may be null, in which case phone, office phone and home address
					// all stay null.
					user.setPhone(dwUser.getContact()==null?null:dwUser.getContact().getMobile());
					user.setTelphone(dwUser.getContact()==null?null:dwUser.getContact().getOfficePhone());
					user.setFamilyAddr(dwUser.getContact()==null?null:dwUser.getContact().getHomeAddress());
					resultList.add(user);
				}
			}
		} catch (Exception e) {
			exList.add(hrUser);
		}
	}
	
	public void sync() {
		// The random id keys this dump's error log entries, so a later success can clear them.
		String dumpId = UUID.randomUUID().toString();
		boolean dumpSuccess = false;
		// Retries the dump with no limit, pausing 50 ms after each failure; the user sync below
		// starts only once a dump has completed without throwing.
		while(!dumpSuccess) {
			try {
				dumpHRDataTask.dumpHRData();
				dumpSuccess = true;
				BasicUtils.clearErrorLog(dumpId,tempUserService);
			} catch (Exception e) {
				BasicUtils.addErrorLog("行政人员dump失败"+e.getMessage(), null, dumpId, null, tempUserService);
				try {
					TimeUnit.MILLISECONDS.sleep(50);
				} catch (Exception e1) { }
			}
		}
		syncToUser();
		hrOrgPostService.rebuildHrOrgPostMap();
	}
	
	public void syncToUser() {
		System.out.println("开始同步人员到党员表");
		List<SyncObjectUtils.SyncObject<User>> syncObjects = SyncObjectUtils.getSyncList(new SyncObjectUtils.SyncObjectCompare<User>() {

			@Override
			public List<User> getSourceList() {
				// Synchronized because the parallel stream below adds to it from several threads.
				List<User> userList = Collections.synchronizedList(new ArrayList<User>());
				ValueMap valueMap = new ValueMap();
				// Only HR records with mainClass 1 are read.
				valueMap.setValue("mainClass", 1);
				ValueMapList valueMaps = hrUserService.listKTempUser(valueMap, null);
				List<HrUser> hrUsers = valueMaps.convertList(HrUser::new);
				// Up to five passes: each pass fetches party info in parallel and keeps only the
				// users whose fetch threw for the next pass. For example, if 3 of 100 users fail
				// in pass one, pass two retries just those 3, and any still failing after pass
				// five are written to the error log below. Users whose status has no party code
				// are dropped, not retried.
				int retry = 5;
				while(retry-->0&&!hrUsers.isEmpty()) {
					List<HrUser> exList = new ArrayList<HrUser>();
					hrUsers.parallelStream().forEach(hrUser->getUserDWInfo(userList,exList,hrUser));
					hrUsers = exList;
				}
				hrUsers
				.parallelStream()
				.forEach(hrUser->BasicUtils.addErrorLog(hrUser.getUserId()+":"+hrUser.getName()+" 获取党务信息失败", hrUser.getProviderId(), hrUser.getUserId(), hrUser.getPosition(), tempUserService));
				return userList;
			}

			@Override
			public List<User> getTargetList() {
				// Only active users form the target list.
				ValueMap query = new ValueMap();
				query.setValue("userState", UserEnum.USER_STATE_ACTIVE.getValue());
				ValueMapList valueMaps = userService.listUser(query, null);
				List<User> users = valueMaps.convertList(User::new);
				return users;
			}

			@Override
			public String getObjectId(User obj) {
				return obj.getUserId();
			}

			@Override
			public User compare(User source, User target) {
				boolean modify = false;
				if (!compareValue(source.getUserName(), target.getUserName())) {
					modify = true;
				}
				if (!compareValue(source.getGender(), target.getGender())) {
					modify = true;
				}
				if (!compareValue(source.getNation(), target.getNation())) {
					modify = true;
				}
				if (!compareValue(source.getIdCardNum(), target.getIdCardNum())) {
					modify = true;
				}
				if (!compareValue(source.getBirthday(), target.getBirthday())) {
					modify = true;
				}
				if (!compareValue(source.getEducation(), target.getEducation())) {
					modify = true;
				}
				if (!compareValue(source.getUserCategory(), target.getUserCategory())) {
					modify = true;
				}
				if (!compareValue(source.getJoinPartyDate(), target.getJoinPartyDate())) {
					modify = true;
				}
				if (!compareValue(source.getPhone(), target.getPhone())) {
					modify = true;
				}
				if (!compareValue(source.getTelphone(), target.getTelphone())) {
					modify = true;
				}
				if (!compareValue(source.getFamilyAddr(), target.getFamilyAddr())) {
					modify = true;
				}
				if (!compareValue(source.getPolitical(), target.getPolitical())) {
					modify = true;
				}
				if (!compareValue(source.getCreateUserName(), target.getCreateUserName())) {
					modify = true;
				}
				if (!compareValue(source.getUserState(), target.getUserState())) {
					modify = true;
				}
				if (!compareValue(source.getWorkPost(), target.getWorkPost())) {
					modify = true;
				}
				if (!compareValue(source.getNativePlace(), target.getNativePlace())) {
					modify = true;
				}
				if (modify) {
					return source;
				}
				return null;
			}
			
		});
		
		// Splits the classified results into three arrays by sync method and hands them to
		// syncObjectService in a single call.
		User[] addUsers = syncObjects.stream()
				.filter(p->p.getSyncObjectMethod()==SyncObjectUtils.SyncObjectMethod.add)
				.map(p->p.getObject()).toArray(User[]::new);
		User[] updateUsers = syncObjects.stream()
				.filter(p->p.getSyncObjectMethod()==SyncObjectUtils.SyncObjectMethod.update)
				.map(p->p.getObject()).toArray(User[]::new);
		User[] deleteUsers = syncObjects.stream()
				.filter(p->p.getSyncObjectMethod()==SyncObjectUtils.SyncObjectMethod.delete)
				.map(p->p.getObject()).toArray(User[]::new);
		
		syncObjectService.addOrUpdate(addUsers, updateUsers, deleteUsers);
	}

	/**
	 * Answers whether target already matches source. A null source counts as a match, so a null
	 * source field alone never marks a user as changed, while a null target with a non-null source
	 * is a mismatch. Strings compare by equals and Integers by numeric value. Dates compare by
	 * their default short date-time text, so differences that text does not show, such as seconds,
	 * are ignored. Any other type counts as a match.
	 */
	public static boolean compareValue(Object source, Object target) {
		if (source == null && target == null) {
			return true;
		} else if (source == null && target != null) {
			return true;
		} else if (source != null && target == null) {
			return false;
		} else if (source instanceof String) {
			source = (source == null) ? "" : source;
			target = (target == null) ? "" : target;
			return source.equals(target);
		} else if (source instanceof Integer) {
			return Integer.parseInt(source.toString()) == Integer.parseInt(target.toString());
		} else if (source instanceof Date) {
			String sourceFormat = DateFormat.getInstance().format(source);
			String targetFormat = DateFormat.getInstance().format(target);
			return sourceFormat.equals(targetFormat);
		}
		return true;
	}
}
