/*
 * Holds a type code, an enabled flag and a count for its subclasses; the constructor starts them
 * at 0, true and 0.
 */
package com.dralador.tracker.entity;

/**
 * 服务器数据
 */
public class BaseEntity {
	public BaseEntity(){
		this.type = 0;
		this.enabled = true;
		this.count= 0;
	}
	
	public Boolean getEnabled() {
		return enabled;
	}

	/**
	 * The flag is a boxed Boolean, so null can be stored and getEnabled then returns null.
	 */
	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	private int type;
	private Boolean enabled;
	private int count; 
	
	public void setType(int type){
		this.type = type;
	}
	
	public int getType(){
		return type;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
	
	
}
