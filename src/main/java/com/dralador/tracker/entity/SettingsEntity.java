package com.dralador.tracker.entity;

/**
 * 基础数据中的setting数据
 */
public class SettingsEntity extends BaseEntity {
	 
}
