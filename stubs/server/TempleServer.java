/*
 * Stand-in for the temple's three web sites, dd.temple.example, api.temple.example and
 * temple.example. It listens on 127.0.0.1 as the HTTP proxy that the app is pointed at
 * (http.proxyHost/http.proxyPort), picks the site by the Host header and serves a data folder:
 *   dd:  /?output=json&mandir=NAME answers {"curNiceDate", "images"}, one path NAME/<file> a file
 *        of darshan/NAME, sorted; any other path is a file under darshan/.
 *   api: /v1/sitefeed/.json answers {"sitefeed": [...]}, one event a line of sitefeed.tsv.
 *   temple.example: files under site/. Anything else: 404.
 * Alone: java stubs/server/TempleServer.java PORT DATA_DIR
 */
package com.obriza.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

public class TempleServer {

	public static HttpServer start(int port, File data) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			try {
				handle(exchange, data);
			} finally {
				exchange.close();
			}
		});
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		return server;
	}

	private static void handle(HttpExchange exchange, File data) throws IOException {
		String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
		String path = exchange.getRequestURI().getPath();
		String mandir = param(exchange.getRequestURI().getRawQuery(), "mandir");
		if (host.equals("dd.temple.example") && path.equals("/") && mandir != null) {
			String[] files = new File(data, "darshan/" + mandir).list();
			files = files == null ? new String[0] : files;
			Arrays.sort(files);
			List<String> images = new ArrayList<>();
			for (String file : files) {
				images.add(quote(mandir + "/" + file));
			}
			String today = LocalDate.now().format(DateTimeFormatter.ofPattern("EEEE, d MMMM yyyy", Locale.ENGLISH));
			send(exchange, 200, "application/json", "{\"curNiceDate\":" + quote(today) + ",\"images\":" + images + "}");
		} else if (host.equals("dd.temple.example")) {
			sendFile(exchange, new File(data, "darshan"), path);
		} else if (host.equals("api.temple.example") && path.equals("/v1/sitefeed/.json")) {
			List<String> events = new ArrayList<>();
			String[] keys = { "id", "title", "imageurl", "datestamp", "url" };
			for (String line : Files.readAllLines(new File(data, "sitefeed.tsv").toPath())) {
				if (line.isBlank() || line.startsWith("#")) {
					continue;
				}
				String[] values = line.split("\t");
				List<String> fields = new ArrayList<>();
				for (int i = 0; i < keys.length; i++) {
					fields.add(quote(keys[i]) + ":" + quote(values[i]));
				}
				events.add("{" + String.join(",", fields) + "}");
			}
			send(exchange, 200, "application/json", "{\"sitefeed\":" + events + "}");
		} else if (host.equals("temple.example")) {
			sendFile(exchange, new File(data, "site"), path);
		} else {
			send(exchange, 404, "text/plain", "Not found");
		}
	}

	private static String param(String query, String name) {
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith(name + "=")) {
				return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void sendFile(HttpExchange exchange, File root, String path) throws IOException {
		File file = new File(root, path);
		if (path.contains("..") || !file.isFile()) {
			send(exchange, 404, "text/plain", "Not found");
			return;
		}
		String type = path.endsWith(".png") ? "image/png" : path.endsWith(".html") ? "text/html" : "application/octet-stream";
		send(exchange, 200, type, Files.readAllBytes(file.toPath()));
	}

	private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		send(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Serving " + args[1] + " as an HTTP proxy on 127.0.0.1:" + args[0]);
	}
}
