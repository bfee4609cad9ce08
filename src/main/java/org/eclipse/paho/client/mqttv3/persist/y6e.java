/*
 * Accepts a file only when its name ends in ".bup"; the suffix match is case-sensitive, so "a.BUP"
 * is rejected.
 */
package org.eclipse.paho.client.mqttv3.persist;

import java.io.File;
import java.io.FileFilter;

class y6e implements FileFilter {

	final MqttDefaultFilePersistence c0072;

	y6e(MqttDefaultFilePersistence persistence)
	{
		this.c0072 = persistence;
	}

	/**
	 * Accepts backup files (ending in ".bup").
	 */
	@Override
	public boolean accept(File name) {
		return (name.getName().endsWith(".bup"));
	}

}
