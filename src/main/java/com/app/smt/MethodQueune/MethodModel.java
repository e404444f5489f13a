/*
 * Holds one pending operation: its id, description, start time, result, car code and name, and a
 * flag for whether the device answered early. checkState measures the 30-second window against the
 * start time, and MethodManager uses it to drop stale entries.
 */
package com.app.smt.MethodQueune;

public class MethodModel
{
	private String oprId;// 指令的Id，做标识
	private long startTime;// 运算事件，开始时间
	private String methodDescription;// 该运算的描述，用来区分Model
	private String methodResult;// 得到的结果
	private String carCode ;
	private String carName;
	private boolean isDeviceBack;// 设备返回的状态		
	/**
	 * The result, car code and car name start as null until their setters are called.
	 */
	public MethodModel(String id,String methodDsecription,long date)
	{
		this.oprId = id;
		this.methodDescription = methodDsecription;
		this.startTime = date;
		this.isDeviceBack = false;
	}
	/**
	 * 获取方法运算结果
	 * @return
	 */
	public String getMethodResult()
	{
		return methodResult;
	}
	
	/**
	 * 设置方法的运算结果
	 * @param methodResult 方法运算结果
	 */
	public void setMethodResult(String methodResult)
	{
		this.methodResult = methodResult;
	}
	
	/**
	 * 获取车辆名称
	 * @return 车辆名称
	 */
	public String getCarName()
	{
		return carName;
	}
	
	/**
	 * 设置车辆名称
	 * @param carName 车辆名称
	 */
	public void setCarName(String carName)
	{
		this.carName = carName;
	}
	
	/**
	 * 获取车辆编号
	 * @return
	 */
	public String getCarCode()
	{
		return carCode;
	}
	
	/**
	 * 设置车辆编号
	 */
	public void setCarCode(String carCode)
	{
		this.carCode = carCode;
	}
	
	/**
	 * Returns true while fewer than 30000 ms have passed. With startTime 1000, now 30999 gives
	 * 29999 and true, while now 31000 gives exactly 30000 and false. A startTime later than now
	 * gives a negative difference and counts as not timed out.
	 */
	public boolean checkState(long now)
	{
		if (now - startTime >= (30 * 1000))
		{
			//超过30秒
			return false;
		}else{
			//未超时
			return true;
		}
	}

	public String getOprId()
	{
		return oprId;
	}

	public void setOprId(String oprId)
	{
		this.oprId = oprId;
	}

	public String getMethodDescription()
	{
		return methodDescription;
	}

	public void setMethodDescription(String methodDescription)
	{
		this.methodDescription = methodDescription;
	}

	public long getStartTime()
	{
		return startTime;
	}

	/**
	 * Moving the start time also moves the point at which checkState starts returning false.
	 */
	public void setStartTime(long startTime)
	{
		this.startTime = startTime;
	}
	/**
	 * 判断设备是否在运算结束之前就已经返回了结果
	 */
	public boolean isDeviceBack()
	{
		return isDeviceBack;
	}
	
	/**
	 * 设置设备在TjbApp调用运算结束之前是否已经返回结果
	 */
	public void setDeviceBack(boolean isDeviceBack)
	{
		this.isDeviceBack = isDeviceBack;
	}
}
