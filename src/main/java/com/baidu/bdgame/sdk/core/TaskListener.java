/*
 * Listener pair for a TaskRunner: one call per JSON result, then a final completion call.
 */
package com.baidu.bdgame.sdk.core;

import org.json.JSONObject;

/**
 * Receives each AppIdHolder result of a TaskRunner, then one onFinished when all are done.
 */
public interface TaskListener {
	void onResult(JSONObject result);

	void onFinished();
}
