package com.dt.yqf.data.bean;

public class PointP 
{
	public float x = 0;
	public float y = 0;
	/**
	 * Returns the length, e.g. (3, 4) gives 5.
	 */
	public static float length(float x, float y)
	{
		return (float) Math.sqrt(x * x +  y * y);
	}
}
