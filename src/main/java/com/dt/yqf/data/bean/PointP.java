package com.dt.yqf.data.bean;

public class PointP 
{
	public float x = 0;
	public float y = 0;
	/**
	 * Returns the squared length, e.g. (3, 4) gives 25, not 5.
	 */
	public static float length(float x, float y)
	{
		return x * x +  y * y;
	}
}
