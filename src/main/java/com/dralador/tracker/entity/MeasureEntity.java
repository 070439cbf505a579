package com.dralador.tracker.entity;

public class MeasureEntity extends BaseEntity {
	/**
	 * The video's duration in seconds; -1 is the starting value until one is assigned.
	 */
	public double duration = -1;
}
