package com.pelnetro.dzzz.logger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One record of a request's figures, stored through LOG by log(). Only slots given a value are
 * written, each under its slot name, in the order they were given.
 */
public class DataPoint {
	
	public enum CountType {
		COUNT0
	}
	
	public enum TextType {
		TEXT0, TEXT2, TEXT3
	}
	
	public enum KeywordType {
		KEY0, KEY2
	}
	
	private String bigType;
	private String smallType;
	private Map<Enum<?>, Object> slots = new LinkedHashMap<Enum<?>, Object>();
	
	DataPoint() {
	}
	
	public DataPoint bigType(String bigType) {
		this.bigType = bigType;
		return this;
	}
	
	public DataPoint smallType(String smallType) {
		this.smallType = smallType;
		return this;
	}
	
	public DataPoint putLong(CountType type, long value) {
		this.slots.put(type, value);
		return this;
	}
	
	public DataPoint putText(TextType type, String value) {
		if(value != null){
			this.slots.put(type, value);
		}
		return this;
	}
	
	public DataPoint putKeyword(KeywordType type, String value) {
		if(value != null){
			this.slots.put(type, value);
		}
		return this;
	}
	
	/**
	 * Stores nothing while LogSettings' store switch is off.
	 */
	public void log() {
		if(!LogSettings.isStoreEnable()){
			return;
		}
		StringBuilder record = new StringBuilder("bigType=" + this.bigType + " smallType=" + this.smallType);
		for(Map.Entry<Enum<?>, Object> slot : this.slots.entrySet()){
			record.append(' ').append(slot.getKey()).append('=').append(slot.getValue());
		}
		LOG.write(record.toString(), null);
	}
}
