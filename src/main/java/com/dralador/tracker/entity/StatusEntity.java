package com.dralador.tracker.entity;

/**
 * 基础服务器状态
 */
public class StatusEntity extends BaseEntity{
	
}
