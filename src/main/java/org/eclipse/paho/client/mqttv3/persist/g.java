package org.eclipse.paho.client.mqttv3.persist;

import java.io.File;
import java.io.FilenameFilter;

class g implements FilenameFilter {
	/**
	 * Accepts message files (ending in ".msg").
	 */
	@Override
	public boolean accept(File within, String fileName) {
		// Case-sensitive match: a name ending in ".MSG" is rejected, and the directory argument is
		// ignored.
		return (fileName.endsWith(".msg"));
	}

}
