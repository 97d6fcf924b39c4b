/*
 * Keeps per-key lists of recently entered values in one JSON object, loaded from the CACHE_VALUES
 * parameter the first time the instance is requested. Each addition updates the in-memory object
 * and starts a SyncTask on a new thread.
 */
package unnamed;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public final class ValueCache {
	private static ValueCache instance;

	static String CACHE_KEY = "CACHE_VALUES";
	static JSONObject values = null;
	static Lock lock = new ReentrantLock();

	private ValueCache() {
	}

	public static ValueCache getInstance() {
		if (instance == null) {
			instance = new ValueCache();
			String str = ParamDao.getInstance().getParam(CACHE_KEY);
			if (StringUtils.isBlank(str)) {
				values = new JSONObject();
			} else {
				values = new JSONObject(str);
			}
		}
		return instance;
	}

	public static JSONObject getValues() {
		return values;
	}

	/**
	 * Blank keys or values are ignored. Lists run oldest first and hold at most five entries.
	 * Re-entering an existing value moves it to the end, and adding f to [a,b,c,d,e] drops a to
	 * give [b,c,d,e,f].
	 */
	public final void addRecentValue(String key, String value) {
		if (StringUtils.isBlank(key) || StringUtils.isBlank(value)) {
			return;
		}
		JSONArray arr = values.optJSONArray(key);
		if (arr == null) {
			arr = new JSONArray();
		}
		for (int i = 0; i < arr.length(); ++i) {
			String inner = arr.getString(i);
			if (value.equals(inner)) {
				arr.remove(i);
			}
		}
		if (arr.length() == 5) {
			arr.remove(0);
		}
		arr.put(value);
		values.put(key, arr);
		Thread task = new Thread(new SyncTask());
		task.start();
	}
}
