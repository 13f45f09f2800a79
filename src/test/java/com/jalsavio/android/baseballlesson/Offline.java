package com.jalsavio.android.baseballlesson;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs a step while requests whose path starts with a prefix fail to connect, as with the network
 * down, and then checks that no thread of the app died of an exception.
 */
final class Offline {

	interface Step {
		void run() throws Exception;
	}

	static void refusing(String path, Step step) throws Exception {
		List<Throwable> crashes = new ArrayList<>();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		ProxySelector direct = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				return Collections.singletonList(uri.getPath().startsWith(path)
						? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)) : Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		try {
			step.run();
		} finally {
			ProxySelector.setDefault(direct);
			Thread.setDefaultUncaughtExceptionHandler(null);
		}
		assertEquals(Collections.emptyList(), crashes);
	}
}
