package com.dt.yqf.data.bean;

/*
 *	服务端返回结果的基类
 */
public class ReceiveResult
{
}
