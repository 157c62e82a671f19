/*
 * Holds the signed-in user's feature flags and department list in one lazily created shared
 * instance, so every caller reads the same answers. Flags start permissive, with everything
 * allowed except task manager, until server data arrives. setMenuPermissions then overwrites only
 * the flags whose menu ids appear in the server list, while setPermissionsForOldSites switches
 * everything off except online reports. Department access is a separate list checked by
 * getDepartmentPermissionById, where a null list means no restriction. The PERMISSIONS enum maps
 * each feature to the numeric menu id the server sends.
 */
package com.talmero.emerald.managers;

import com.talmero.emerald.server.responses.managerPermissions.DepartmentPermissionsItem;
import com.talmero.emerald.server.responses.managerPermissions.MenuPermissionsItem;

import java.util.List;

public class UserPermissionManager
{
	/**
	 * The single shared instance; it stays null until getInstance first runs.
	 */
	private static UserPermissionManager mUserPermissionManager;

	/**
	 * These defaults apply until one of the setters runs. Every feature is allowed except task
	 * manager, so a user whose server list omits a menu id keeps access to that feature.
	 */
	private boolean isHasOnlineReportPermission = true;
	private boolean isHasShiftReportPermission = true;
	private boolean isHasMessagesPermission = true;
	private boolean isHasAddPhotosPermission = true;
	private boolean isHasServiceCallsPermission = true;
	private boolean isHasServiceCallsCancelOpenCallPermission = true;
	private boolean isHasServiceCallsCreateNewCallPermission = true;
	private boolean isHasInsightsPermission = true;
	private boolean isHasNotificationsPermission = true;
	private boolean isHasServiceCallsNotificationsPermission = true;
	private boolean isHasJobNotesPermission = true;
	private boolean isHasTaskPermission = true;
	/**
	 * This is the only flag that starts false; it becomes true only through the ManageServiceCalls
	 * menu id or setHasTaskManagerPermission.
	 */
	private boolean isHasTaskManagerPermission = false;

	private boolean isHasManageServiceCallsPermission = true;
	private boolean isHasCustomKPIsPermission = true;

	/**
	 * Null means no department restriction (see getDepartmentPermissionById), while an empty list
	 * denies every department.
	 */
	private List<DepartmentPermissionsItem> mDepartmentPermissions;
	private boolean isHasReportStopEventsPermission = true;

	// 旧版本服务器权限
	// 说明：在旧的服务器只有online report是有权限的，其他都没有
	public void setPermissionsForOldSites()
	{
		// Every flag is assigned explicitly instead of relying on defaults, so calling this after
		// setMenuPermissions replaces any values the server sent earlier.
		isHasOnlineReportPermission = true;
		isHasShiftReportPermission = false;
		isHasMessagesPermission = false;
		isHasAddPhotosPermission = false;
		isHasServiceCallsPermission = false;
		isHasServiceCallsCancelOpenCallPermission = false;
		isHasServiceCallsCreateNewCallPermission = false;
		isHasInsightsPermission = false;
		isHasNotificationsPermission = false;
		isHasServiceCallsNotificationsPermission = false;
		isHasJobNotesPermission = false;
		isHasTaskPermission = false;
		isHasTaskManagerPermission = false;
		isHasManageServiceCallsPermission = false;
		isHasCustomKPIsPermission = false;
		// Clearing the list makes getDepartmentPermissionById allow every department id.
		mDepartmentPermissions = null;
		isHasReportStopEventsPermission = false;
	}

	public static UserPermissionManager getInstance()
	{
		// The instance is created on the first call and returned on every later call, so flags set
		// through any caller are seen by all callers.
		if (mUserPermissionManager == null)
		{
			mUserPermissionManager = new UserPermissionManager();
		}
		return mUserPermissionManager;
	}

	// 服务器返回的所有权限，本地做第一次过滤，只提取程序用到的
	public void setMenuPermissions(List<MenuPermissionsItem> menuPermissionsItems)
	{
		// Each item is compared against the known menu ids in turn. An id with no matching branch
		// is ignored, and a flag whose id is absent from the list keeps its current value. If an
		// id appears twice, the later item wins. A null list throws NullPointerException as the
		// loop starts.
		for (MenuPermissionsItem menuPermissionsItem : menuPermissionsItems)
		{

			if (menuPermissionsItem.getMenuId() == PERMISSIONS.OnlineReport.getId())
			{
				isHasOnlineReportPermission = menuPermissionsItem.isHasPermission();
			}
			else if (menuPermissionsItem.getMenuId() == PERMISSIONS.ShiftReport.getId())
			{
				isHasShiftReportPermission = menuPermissionsItem.isHasPermission();
			}
			else if (menuPermissionsItem.getMenuId() == PERMISSIONS.Messages.getId())
			{
				isHasMessagesPermission = menuPermissionsItem.isHasPermission();
			}
			else if (menuPermissionsItem.getMenuId() == PERMISSIONS.AddPhotos.getId())
			{
				isHasAddPhotosPermission = menuPermissionsItem.isHasPermission();
			}
			else if (menuPermissionsItem.getMenuId() == PERMISSIONS.ServiceCalls.getId())
			{
				isHasServiceCallsPermission = menuPermissionsItem.isHasPermission();
			}
			else if (menuPermissionsItem.getMenuId() == PERMISSIONS.ServiceCallsCancelOpenCall.getId())
			{
				isHasServiceCallsCancelOpenCallPermission = menuPermissionsItem.isHasPermission();
			}
			else if (menuPermissionsItem.getMenuId() == PERMISSIONS.ServiceCallsCreateNewCall.getId())
			{
				isHasServiceCallsCreateNewCallPermission = menuPermissionsItem.isHasPermission();
			}
			else if (menuPermissionsItem.getMenuId() == PERMISSIONS.Insights.getId())
			{
				isHasInsightsPermission = menuPermissionsItem.isHasPermission();
			}
			else if (menuPermissionsItem.getMenuId() == PERMISSIONS.Notifications.getId())
			{
				isHasNotificationsPermission = menuPermissionsItem.isHasPermission();
			}
			else if (menuPermissionsItem.getMenuId() == PERMISSIONS.ServiceCallsNotifications.getId())
			{
				isHasServiceCallsNotificationsPermission = menuPermissionsItem.isHasPermission();
			}
			else if (menuPermissionsItem.getMenuId() == PERMISSIONS.JobNotes.getId())
			{
				isHasJobNotesPermission = menuPermissionsItem.isHasPermission();
			}
			else if (menuPermissionsItem.getMenuId() == PERMISSIONS.Task.getId())
			{
				// Menu id 12 drives the flag that isHasAddTaskPermission returns.
				isHasTaskPermission = menuPermissionsItem.isHasPermission();
			}
			else if (menuPermissionsItem.getMenuId() == PERMISSIONS.ReportStopEvents.getId())
			{
				isHasReportStopEventsPermission = menuPermissionsItem.isHasPermission();
			}
			else if (menuPermissionsItem.getMenuId() == PERMISSIONS.ManageServiceCalls.getId())
			{
				// Menu id 13 belongs to both the TaskManager and ManageServiceCalls constants, so
				// this one branch sets both flags to the same value. TaskManager has no branch of
				// its own.
				isHasManageServiceCallsPermission = menuPermissionsItem.isHasPermission();
				isHasTaskManagerPermission = menuPermissionsItem.isHasPermission();
			}
			else if (menuPermissionsItem.getMenuId() == PERMISSIONS.CustomKPIs.getId())
			{
				isHasCustomKPIsPermission = menuPermissionsItem.isHasPermission();
			}
		}
	}

	// 部门权限
	public void setDepartmentPermissions(List<DepartmentPermissionsItem> departmentPermissions)
	{
		// Stores the caller's list reference; passing null lifts department restrictions.
		mDepartmentPermissions = departmentPermissions;
	}

	public boolean isHasJobNotesPermission()
	{
		return isHasJobNotesPermission;
	}

	public boolean isHasOnlineReportPermission()
	{
		return isHasOnlineReportPermission;
	}

	public boolean isHasShiftReportPermission()
	{
		return isHasShiftReportPermission;
	}

	public boolean isHasMessagesPermission()
	{
		return isHasMessagesPermission;
	}

	public boolean isHasAddPhotosPermission()
	{
		return isHasAddPhotosPermission;
	}

	public boolean isHasServiceCallsPermission()
	{
		return isHasServiceCallsPermission;
	}

	public boolean isHasServiceCallsCancelOpenCallPermission()
	{
		return isHasServiceCallsCancelOpenCallPermission;
	}

	public boolean isHasServiceCallsCreateNewCallPermission()
	{
		return isHasServiceCallsCreateNewCallPermission;
	}

	public boolean isHasInsightsPermission()
	{
		return isHasInsightsPermission;
	}

	public boolean isHasNotificationsPermission()
	{
		return isHasNotificationsPermission;
	}

	public boolean isHasServiceCallsNotificationsPermission()
	{
		return isHasServiceCallsNotificationsPermission;
	}

	public List<DepartmentPermissionsItem> getDepartmentPermissions()
	{
		return mDepartmentPermissions;
	}

	/**
	 * Backed by the Task flag, which follows menu id 12.
	 */
	public boolean isHasAddTaskPermission()
	{
		return isHasTaskPermission;
	}

	/**
	 * Backed by the task manager flag, which follows menu id 13.
	 */
	public boolean isHasAddTaskManagerPermission()
	{
		return isHasTaskManagerPermission;
	}

	public boolean isHasReportStopEventsPermission()
	{
		return isHasReportStopEventsPermission;
	}

	/**
	 * The task manager flag is changed here, by the old-site reset and by setMenuPermissions
	 * (ManageServiceCalls, menu 13).
	 */
	public void setHasTaskManagerPermission(boolean isHasTaskManagerPermission)
	{
		this.isHasTaskManagerPermission = isHasTaskManagerPermission;
	}

	public boolean isHasManageServiceCallsPermission()
	{
		return isHasManageServiceCallsPermission;
	}

	public boolean isHasCustomKPIsPermission()
	{
		return isHasCustomKPIsPermission;
	}

	/**
	 * 针对部门的具体权限，比如user，can work for department 1，2，3
	 * 
	 * @param id
	 *            部门id
	 * @return 没有部门权限列表时为true，否则该部门是否在列表中
	 */
	public boolean getDepartmentPermissionById(int id)
	{
		// 避免下面循环导致空指针异常
		if (mDepartmentPermissions == null)
		{
			return true;
		}
		// Performs a linear scan, so an empty list falls through to false. For example, if
		// departments 1 and 2 are listed, id 2 returns true and id 3 returns false.
		for (DepartmentPermissionsItem departmentPermissionItem : mDepartmentPermissions)
		{
			if (departmentPermissionItem.getDepartmentid() == id)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * These ids are matched against MenuPermissionsItem.getMenuId in setMenuPermissions. Ids are
	 * compared by value, so two constants that carry the same id cannot be told apart there.
	 */
	enum PERMISSIONS
	{
		OnlineReport(1), ShiftReport(2), Messages(3), AddPhotos(4), ServiceCalls(5), ServiceCallsCancelOpenCall(6), ServiceCallsCreateNewCall(7), Insights(8), Notifications(9), ServiceCallsNotifications(
				10), JobNotes(11), Task(12), TaskManager(13), ManageServiceCalls(13), CustomKPIs(14), ReportStopEvents(15);

		private int id;

		PERMISSIONS(int id)
		{
			this.id = id;
		}

		public int getId()
		{
			return id;
		}
	}
}
