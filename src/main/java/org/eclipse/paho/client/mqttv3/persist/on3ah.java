package org.eclipse.paho.client.mqttv3.persist;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.paho.client.mqttv3.MqttPersistenceException;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttPersistable;

/**
 * An in-memory implementation of {@link MqttClientPersistence}. Message state is
 * kept only in a Hashtable and is not persisted, so if an application or client
 * crashes then messages in the process of being sent or received may be lost.
 */
public class on3ah implements MqttClientPersistence {

    /**
     * Null until open is called, so every other method throws NullPointerException before then.
     * Hashtable methods are synchronized, so single calls from different threads do not
     * interleave.
     */
    private Hashtable c0072;

    /**
     * Called by the client to initialize the store.
     * The memory store is just a Hashtable and does not persist over client sessions.
     *
     * @param clientId Used to namespace client data in the persistent store
     * @param serverURI Used to namespace client data in the persistent store
     * @throws MqttPersistenceException if any problems occur while initializing the store
     */
    @Override
    public void open(String clientId, String serverURI) throws MqttPersistenceException {
      // Each open replaces the table, so entries from an earlier open are dropped.
      c0072 = new Hashtable();
    }


  /**
	 * Called by the client to put data into the store
	 * @param key A string used to identify the data to be stored. A subsequent
	 * call to {@link #get(String)} supplying the key returns the data associated with it.
	 * @param persistable implementation of {@link MqttPersistable} that encapsulates
	 * the data to be stored.
	 * @throws MqttPersistenceException if any problems occur accessing the store
	 */
	@Override
	public void put(String key, MqttPersistable persistable) throws MqttPersistenceException {
    // Hashtable rejects a null key or value with NullPointerException. A key that is already
    // present has its value replaced.
    c0072.put(key,persistable);
	}

	/**
	 * Called by the client to get data from the store
	 * @param key A string used to identify an entry in the store.
	 * @return implementation of {@link MqttPersistable} containing the data.
	 * @throws MqttPersistenceException if any problems occur accessing the store
	 */
	@Override
	public MqttPersistable get(String key) throws MqttPersistenceException {
    // Returns null when the key is absent.
    return (MqttPersistable) c0072.get(key);
	}

	/**
	 * Called by the client to remove data from the store
	 * @param key A string used to identify an entry in the store.
	 * @throws MqttPersistenceException if any problems occur accessing the store
	 */
	@Override
	public void remove(String key) throws MqttPersistenceException {
    // Removing an absent key does nothing.
    c0072.remove(key);
	}

	/**
	 * Called by the client to get an enumeration of keys from the store.
	 * @return an enumeration of keys ({@link String}) that can be used to iterate over the
	 * keys in the store.
	 * @throws MqttPersistenceException if any problems occur accessing the store
	 */
  @Override
  public Enumeration keys() throws MqttPersistenceException {
    return c0072.keys();
  }

  /**
	 * Called by the client to empty the store.
	 * @throws MqttPersistenceException if any problems occur accessing the store
	 */
	@Override
	public void clear() throws MqttPersistenceException {
		c0072.clear();
	}

	/**
	 * Returns whether any data has been stored using the specified key
	 * @param key the key to search for in the store
	 * @return true if there is data in the store using the specified key.
	 * @throws MqttPersistenceException if any problems occur accessing the store
	 */
	@Override
	public boolean containsKey(String key) throws MqttPersistenceException {
		// Throws NullPointerException for a null key.
		return c0072.containsKey(key);
	}

	/**
	 * Closes this store by emptying it
	 * @throws MqttPersistenceException if any problems occur accessing the store
	 */
	@Override
	public void close() throws MqttPersistenceException {
    // Clearing keeps the table, so the store is still usable after close without another open.
    c0072.clear();
	}

}
