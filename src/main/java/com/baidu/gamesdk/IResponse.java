/*
 * A single callback the game implements to receive each SDK result.
 */
package com.baidu.gamesdk;

/**
 * The game's listener for what the SDK reports: a result code (0 is success), its text and the data
 * of the call (an order, a user, or null).
 */
public interface IResponse {
    void onResponse(int resultCode, String resultDesc, Object extraData);
}
