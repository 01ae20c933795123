/*
 * Stand-in for the app's own data server (holidays.example, shiftwork-data.example): the holiday list of a year,
 * the sayings, the app info, a work place's weather, and the usage logs (ShiftWorkActivity2's protocol).
 * A JDK HTTP server on 127.0.0.1 that the JVM's proxy settings (http.proxyHost/http.proxyPort) point at, so the
 * app keeps its URLs; requests come in proxy form and are dispatched by path. Data files beside this class.
 */
package dataserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataServer {

	private static final Pattern DAYLIST = Pattern.compile("/daylist/(\\d{4})_daylist\\.txt");

	private final File dataDir;
	private final File logFile;
	private final List<String> received = new ArrayList<String>();
	private HttpServer server;

	private DataServer(File dataDir, File logFile) {
		this.dataDir = dataDir;
		this.logFile = logFile;
	}

	/**
	 * dataDir 의 파일로 서버를 띄우고 JVM 프록시 설정을 그리로 돌린다. 로그 POST 는 logFile 에 한 줄씩 덧붙인다.
	 */
	public static DataServer start(File dataDir, File logFile) throws IOException {
		DataServer ds = new DataServer(dataDir, logFile);
		ds.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		ds.server.createContext("/", ds::handle);
		ds.server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(ds.port()));
		return ds;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** 지금까지 받은 로그 줄 (logFile 에 쓴 것과 같다). */
	public List<String> received() {
		synchronized (received) {
			return new ArrayList<String>(received);
		}
	}

	/** 서버를 멈추고 프록시 설정을 지운다. */
	public void stop() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String body = null;
		try {
			if ("POST".equals(ex.getRequestMethod()) && path.startsWith("/log/")) {
				record(path, readAll(ex.getRequestBody()));
				body = "";
			} else if ("GET".equals(ex.getRequestMethod())) {
				Matcher m = DAYLIST.matcher(path);
				if (m.matches())
					body = holidays(m.group(1));
				else if (path.equals("/wisesay/wisesay.txt") || path.equals("/appinfo/appinfo.txt"))
					body = read(path.substring(path.lastIndexOf('/') + 1));
				else if (path.equals("/weather/weather.txt"))
					body = weather(ex.getRequestURI().getRawQuery());
			}
			byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
			ex.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
			ex.getResponseBody().write(bytes);
		} finally {
			ex.close();
		}
	}

	// 고정 공휴일 "MMdd,종류,이름" 줄에 요청한 해를 붙인다 -> "yyyyMMdd,종류,이름"
	private String holidays(String year) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (String line : lines("holidays.txt"))
			sb.append(year).append(line).append('\n');
		return sb.toString();
	}

	// "place,key,값" 줄 가운데 그 지역 것만 "key=값" 으로. 모르는 지역이면 null (404)
	private String weather(String rawQuery) throws IOException {
		String place = null;
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			if (pair.startsWith("place="))
				place = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
		}
		StringBuilder sb = new StringBuilder();
		for (String line : lines("weather.txt")) {
			String[] fields = line.split(",", 3);
			if (fields.length == 3 && fields[0].equals(place))
				sb.append(fields[1]).append('=').append(fields[2]).append('\n');
		}
		return sb.length() == 0 ? null : sb.toString();
	}

	// 로그 한 건을 "경로<TAB>key=value<TAB>..." 한 줄로 남긴다. msg 는 본문 끝까지가 값이다.
	private void record(String path, String body) throws IOException {
		StringBuilder sb = new StringBuilder(path);
		int msgStart = ("\n" + body).indexOf("\nmsg=");
		for (String field : (msgStart < 0 ? body : body.substring(0, msgStart)).split("\n")) {
			if (field.length() > 0)
				sb.append('\t').append(field);
		}
		if (msgStart >= 0)
			sb.append('\t').append(body.substring(msgStart).replace('\n', ' '));
		String line = sb.toString();
		synchronized (received) {
			received.add(line);
			logFile.getAbsoluteFile().getParentFile().mkdirs();
			Files.write(logFile.toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8),
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		}
	}

	private List<String> lines(String name) throws IOException {
		return Files.readAllLines(new File(dataDir, name).toPath(), StandardCharsets.UTF_8);
	}

	private String read(String name) throws IOException {
		return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
	}

	private static String readAll(InputStream in) throws IOException {
		return new String(in.readAllBytes(), StandardCharsets.UTF_8);
	}
}
