/*
 * Runs on a pool thread, fetches IP details over HTTP and hands the response text to
 * IpInfoProvider.parseInfo; it logs an error when no data comes back.
 */
package com.dralador.tracker.provider;

import com.dralador.tracker.util.Http;
import com.dralador.tracker.util.Logger;

final class InfoFetchTask implements Runnable {
	@Override
	public void run() {
		byte[] data = Http.get("http://tracker.example/ipstore/getRichInfo", null);
		if (data != null) {
			String content = new String(data);
			IpInfoProvider.parseInfo(content);
		} else {
			Logger.error("NewInfoProvider", "http://tracker.example/ipstore/getRichInfo \u8fde\u63a5\u5931\u8d25");
		}
	}
}
