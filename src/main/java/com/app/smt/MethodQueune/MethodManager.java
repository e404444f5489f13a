/*
 * Keeps a process-wide list of pending MethodModel operations and a second list of operations that
 * have left it, either moved by removeClient or dropped by postMethod after timing out.
 * registerClient adds a model unless one with the same operation id is already pending. postMethod
 * checks a pending model's age and either moves it to the completed list or asks the app to query
 * its result again. Both lists are static and guarded by the class lock. The app stored by the
 * first getInstance call is the one postMethod calls.
 */
package com.app.smt.MethodQueune;

import android.text.TextUtils;
import android.util.Log;

import com.app.smt.apptyp.TjbApp;
import com.app.smt.utils.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class MethodManager
{
	private static List<MethodModel> MethodList = new ArrayList<MethodModel>();
	private static List<MethodModel> completedList = new ArrayList<MethodModel>();// 用于保存曾经等待过的指令，已经出结果，但用户没取走的

	
	public static final int COMMAND_CONTINUE = 0;// 继续等待
	public static final int COMMAND_SUCESS = 1;// 完成
	private static TjbApp app;
	private static MethodManager uniqueInstance = null;

	private MethodManager()
	{
	}
	
	public TjbApp getApp()
	{
		return app;
	}

	private void setApp(TjbApp application)
	{
		app = application;
	}

	public static MethodManager getInstance(TjbApp application)
	{
		if (uniqueInstance == null)
		{
			uniqueInstance = new MethodManager();
			uniqueInstance.setApp(application);
		}
		return uniqueInstance;
	}
	/**
	 * Duplicates are found by comparing oprId with TextUtils.equals, so two models with null ids
	 * also count as the same operation.
	 */
	public static synchronized void registerClient(MethodModel client)// 将可以注册的client注册到clientList中
	{

		Log.i("MessageManager ", Thread.currentThread().getName() + " methodmodel");
		Iterator<MethodModel> iterator = MethodList.iterator();
		while (iterator.hasNext())
		{
			MethodModel temp = iterator.next();
			if (TextUtils.equals(temp.getOprId(), client.getOprId()))
			{
				return;
			}
		}
		MethodList.add(client);
	}

	/**
	 * 将处理完毕得clientmodel从list中删除
	 * 
	 * @param client
	 */
	public static synchronized void removeClient(MethodModel client)
	{
		// The model is matched with List.contains and remove, that is by equals, not by oprId as
		// registerClient does.
		if (MethodList != null && MethodList.contains(client))
		{
			completedList.add(client);
			MethodList.remove(client);
		}
	}
	/**
	 * 检查指令是否超时，未超时则再次查询结果
	 * @param client
	 */
	public static boolean postMethod(MethodModel client)
	{
		Calendar calendar = Calendar.getInstance();
		long temptime = calendar.getTimeInMillis();
		boolean isContain = false;
		try
		{
			synchronized (MethodManager.class)
			{
				// Returns false only when the model was pending and its 30 seconds had run out,
				// for example started at 1000 and checked at 31000. Otherwise it returns true,
				// including when the model is not pending at all.
				if (MethodList.contains(client))
				{
					// 停留超过30秒
					if (!client.checkState(temptime))
					{
						// 超时
						completedList.add(client);
						MethodList.remove(client);
						return isContain;
					}
					// The requery runs while the class lock is held, so registerClient and
					// removeClient wait until it returns.
					app.queryResultAgain(client);
				}
				isContain = true;
			}
		} catch (Exception e)
		{
			LogUtil.logD("MethodManager.postMethod", e.toString());
			e.printStackTrace();
		}
		return isContain;
	}

	/**
	 * Hands out the live list rather than a copy, so callers see entries added later and can
	 * remove the ones they take.
	 */
	public static List<MethodModel> getCompletedList()
	{
		return completedList;
	}
}
